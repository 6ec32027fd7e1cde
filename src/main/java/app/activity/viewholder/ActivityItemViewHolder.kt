/*
 * Renders one training-activity row in a list: thumbnail, title, subtitle, note and
 * external-source icons, an optional detail area, selection and drag controls, and a completion
 * checkmark. The constructor gets the image loader and duration formatter from the component found
 * through the item view, and copies flags and listeners from the builder. bind() wires click
 * handlers and fills the views from the item's state, type, locked and completed flags.
 * animateActions() and unbind() switch between the mode controls and the detail area with a 200 ms
 * ConstraintSet transition. The companion functions play the completion effect and its reverse on
 * a given holder.
 */
package app.activity.viewholder

import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import app.activity.item.ItemType
import activity.item.TrainingActivityItem
import activity.item.TrainingActivityItem.ItemState as State
import app.activity.training.TrainingActivity
import app.di.component.ActivityComponent as ActivityComponent2
import app.injection.ComponentInjector
import app.diary.dortenor.BaseViewHolder
import app.format.DurationFormatter
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.ui.R
import app.ui.extensions.enable
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.show
import app.ui.list.ListItemHost
import app.units.Timestamp
import app.activity.viewholder.TrainingDetailsBuilder
import app.activity.viewholder.TrainingDetailsBuilder as ActivityListBuilder
import activity.item.TrainingActivityItem as ActivityListItem
import app.activity.viewholder.TrainingDetailsBuilder as Builder
import activity.diary.day.view.list.ItemInteraction
import activity.diary.day.view.list.MovableItem
import kotlinx.android.synthetic.main.view_holder_activity_item.view.*
import unnamed.ItemClickHandler

/**
 * The flags and listeners come from the builder once, at construction, and stay fixed; only the
 * item changes from bind to bind.
 */
class ActivityItemViewHolder(itemView: View, builderTrainingDetails: TrainingDetailsBuilder) : BaseViewHolder(itemView), ItemInteraction, ActivityListBuilder.Holder, MovableItem, ListItemHost {

    /**
     * Set only in bind(); every other member reads it, so calling any of them before the first
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var item: TrainingActivityItem
    lateinit var imageLoader: ImageLoader
    lateinit var durationFormatter: DurationFormatter
    val selectable: Boolean
    val longClickListener: TrainingDetailsBuilder.LongClickListenerHolder?
    val clickListener: Builder.ClickListener<TrainingActivityItem>?
    val thumbnailListener: TrainingDetailsBuilder.ThumbnailClickListenerHolder?
    val checkedListener: Builder.CheckListener<TrainingActivityItem>?
    val dragCallback: ItemInteraction.DragCallback?
    val detailsListener: TrainingDetailsBuilder.ExpandListener?

    init {
        // The cast throws ClassCastException if the component found for this view is not an
        // ActivityComponent2.
        val componentHost = ComponentInjector.fromView(itemView) as ActivityComponent2
        imageLoader = componentHost.imageLoader()
        durationFormatter = componentHost.durationFormatter()

        selectable = builderTrainingDetails.selectable
        longClickListener = builderTrainingDetails.longClickListener
        clickListener = builderTrainingDetails.clickListener
        thumbnailListener = builderTrainingDetails.thumbnailListener
        checkedListener = builderTrainingDetails.checkedListener
        dragCallback = builderTrainingDetails.dragCallback
        detailsListener = builderTrainingDetails.detailsListener

        // Clicks on the drag overlay are swallowed by an empty listener
        itemView.drag_overlay.setOnClickListener { /* nop */ }
        itemView.action_container.setOnTouchListener(ActionTouchListener(this))
    }

    override fun bind(item: ActivityListItem) {
        this.item = item as TrainingActivityItem

        // The listener is cleared explicitly in the other branch so a reused row does not keep the
        // handler from the item it showed before.
        if (thumbnailListener == null || this.item.locked) {
            itemView.thumbnail.setOnClickListener(null)
        } else {
            itemView.thumbnail.setOnClickListener(ItemClickHandler(0, this))
        }

        // && binds tighter than ||, so row clicks are off only when there is no listener, or when
        // the item is both locked and not in DEFAULT state; a locked item in DEFAULT state stays
        // clickable.
        if (clickListener == null || this.item.locked && this.item.state != State.DEFAULT) {
            itemView.container.setOnClickListener(null)
        } else {
            itemView.container.setOnClickListener(ItemClickHandler(1, this))
        }
        // Long clicks are stricter than clicks: any lock or any non-DEFAULT state turns them off.
        if (longClickListener == null || this.item.locked || this.item.state != State.DEFAULT) {
            itemView.container.setOnLongClickListener(null)
        } else {
            itemView.container.setOnLongClickListener(ItemLongClickListener(this))
        }

        // While an animation is pending, only the listeners above are rebound and the views keep
        // their current content; animateActions() and unbind() clear this flag so the next bind
        // does a full refresh.
        if (!item.animationPending) {
            // No drag callback or DEFAULT state hides every mode control at once; otherwise the
            // controls are shown only when shouldShowActions() allows it, and are left as they are
            // when it does not.
            if (dragCallback == null || this.item.state == State.DEFAULT) {
                itemView.action_container.gone()
                itemView.checkbox.gone()
                itemView.drag_handler.gone()
                itemView.drag_overlay.gone()
            } else if (shouldShowActions()) {
                showModeControls()
                itemView.action_container.show()
            }

            // Runs after showModeControls(), so a row that is not selectable or is locked still
            // ends with its checkbox hidden.
            refreshCheckbox()

            val placeholderRes = this.item.placeholderRes
            // The request uses the item's placeholder as its error image, so a missing or failing
            // thumbnail URL still shows that image.
            val imageRequest = imageLoader.loadThumbnail(this.item.thumbnailUrl, ThumbnailSize.ACTIVITY_THUMB_180_180)
            imageRequest.resize(R.dimen.list_item_height_activity_thumb, R.dimen.list_item_height_activity_thumb)
            imageRequest.setError(placeholderRes)
            imageRequest.into(itemView.thumbnail)

            itemView.title.text = this.item.title

            val activity = this.item.activity
            if (this.item.type === ItemType.DEFAULT && activity.hasNotes) {
                itemView.note_icon.show()
            } else {
                itemView.note_icon.gone()
            }

            val externalSourceRes = this.item.externalSourceRes
            // A null, zero or negative resource hides the external-source image.
            if (externalSourceRes != null && externalSourceRes > 0) {
                itemView.external_source_image.setImageResource(this.item.externalSourceRes!!)
                itemView.external_source_image.show()

                // show the note icon as invisible. This will ensure that it takes up its usual place,
                // but is not visible.
                itemView.note_icon.invisible()
            } else {
                itemView.external_source_image.gone()
            }

            // Subtitle example: a DEFAULT item with displayMode 1, three sets, not completed and
            // no equipment gets the "sets" plural for 3, then the bullet separator, then the
            // no-equipment string. A null displayMode, or one other than 0 or 1, leaves only the
            // separator in front.
            var subtitle = ""
            if (this.item.type === ItemType.DEFAULT) {
                // Display mode 0 shows the duration, 1 the number of sets
                val displayMode = this.item.displayMode
                if (displayMode != null && displayMode == 0) {
                    subtitle += durationFormatter.formatWithDefaultUnit(this.item.activity.duration, DurationFormatter.DurationStyle.VERY_SHORT)
                } else if (displayMode != null && displayMode == 1) {
                    val numSets = this.item.activity.sets.size
                    val sets = itemView.resources.getQuantityString(R.plurals.sets, numSets, numSets)
                    subtitle += sets
                }
                subtitle += "   \u2022   "
            }
            if (this.item.completed) {
                subtitle += itemView.resources.getString(R.string.amount_kcal, this.item.activity.calories)
            } else {
                var equipmentName = this.item.equipment
                // A null or empty equipment name falls back to the no-equipment text, so the
                // subtitle never ends on a bare separator.
                if (equipmentName == null || equipmentName.isEmpty()) equipmentName = itemView.resources.getString(R.string.workouts_no_equipment)
                subtitle += equipmentName
            }

            itemView.subtitle.text = subtitle
            // An INVISIBLE note icon, which is what an external-source image forces, still counts
            // as not GONE and takes the smaller content spacing, because the icon keeps its place
            // in the layout.
            val titleStartSpace = if (itemView.note_icon.visibility != View.GONE) R.dimen.content_spacing else R.dimen.keyline1
            itemView.subtitle.setPadding(itemView.resources.getDimensionPixelSize(titleStartSpace), 0, 0, 0)

            updateDataContainer()

            // Recent means the activity timestamp is at most 200 ms in the past or in the future:
            // with now at 10000 ms, 9850 passes because 9850 >= 9800. A null timestamp throws here
            // when shouldAnimate() is true. The completion animation waits for a layout pass on
            // the green background; otherwise the checkmark is set straight to its final state.
            val completingRecently = this.item.shouldAnimate() && this.item.activity.timestamp!!.millis() >= Timestamp.now().millis() - 200
            if (completingRecently) {
                itemView.green_background.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(this))
            } else {
                updateDoneCheckmark()
            }
        }
    }

    override fun isDraggable(): Boolean {
        return this.item.state == State.DEFAULT && !this.item.locked
    }

    override fun isDeletable(): Boolean {
        // Beyond the drag rules, deleting needs a timestamp in the past; a null timestamp throws.
        return this.item.state == State.DEFAULT && !this.item.locked && this.item.activity.timestamp!!.isBefore(Timestamp.now())
    }

    override fun refreshSelection() {
        refreshCheckbox()
    }

    override fun unbind() {
        item.animationPending = false

        itemView.drag_handler.gone()
        itemView.checkbox.gone()
        itemView.drag_overlay.gone()

        // Without a drag callback, a non-ADVANCED row has nothing to animate, so the controls are
        // hidden at once and no transition runs.
        if (dragCallback == null && this.item.type !== ItemType.ADVANCED) {
            return
        }

        val transitionSet = AutoTransition()
        transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
        transitionSet.duration = 200

        val constraintLayout = itemView.container
        val constraintSet = ConstraintSet()
        // Cloning takes the layout's current constraints, so the transition animates only the
        // views whose constraints change below.
        constraintSet.clone(constraintLayout)

        constraintSet.setVisibility(R.id.action_container, View.GONE)

        // Reverses animateActions() for ADVANCED rows: the detail area and, if there is a note,
        // the note text come back, and the bottom spacing moves under the note.
        if (this.item.type === ItemType.ADVANCED) {
            constraintSet.setVisibility(R.id.data_container, View.VISIBLE)
            val note = buildNoteText(this.item.trainingActivity)
            if (note.isNotEmpty()) {
                constraintSet.setVisibility(R.id.note_text, View.VISIBLE)
            }
            constraintSet.connect(R.id.bottom_spacing, ConstraintSet.TOP, R.id.note_text, ConstraintSet.BOTTOM)

            transitionSet.addListener(object : Transition.TransitionListener {
                override fun onTransitionResume(transition: Transition) {
                    // Unused method.
                }

                override fun onTransitionPause(transition: Transition) {
                    // Unused method.
                }

                override fun onTransitionCancel(transition: Transition) {
                    // Unused method.
                }

                override fun onTransitionStart(transition: Transition) {
                    // Unused method.
                }

                // Refills the detail area after the layout change finishes, since the transition
                // only restores visibility and constraints, not content.
                override fun onTransitionEnd(transition: Transition) {
                    updateDataContainer()
                }
            })
        }

        // beginDelayedTransition has to run before applyTo so the transition records the start
        // state before the constraints change.
        TransitionManager.beginDelayedTransition(constraintLayout, transitionSet)
        constraintSet.applyTo(constraintLayout)
    }

    override fun animateActions() {
        item.animationPending = false
        // The early-return test differs from unbind(): here it checks for DEFAULT type, while
        // unbind() checks for anything other than ADVANCED.
        if (dragCallback == null && this.item.type === ItemType.DEFAULT) {
            return
        }

        val showActions = shouldShowActions()
        if (showActions) {
            showModeControls()
        }

        val constraintLayout = itemView.container
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        if (showActions) {
            constraintSet.setVisibility(R.id.action_container, View.VISIBLE)
        }

        // Collapses the detail area and note for ADVANCED rows and attaches the bottom spacing
        // under the thumbnail, so the row shrinks while the controls are shown.
        if (this.item.type === ItemType.ADVANCED) {
            constraintSet.connect(R.id.bottom_spacing, ConstraintSet.TOP, R.id.thumbnail, ConstraintSet.BOTTOM)
            constraintSet.setVisibility(R.id.data_container, View.GONE)
            constraintSet.setVisibility(R.id.note_text, View.GONE)
        }

        val transition = AutoTransition()
        transition.ordering = TransitionSet.ORDERING_TOGETHER
        transition.duration = 200

        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * CHECKABLE rows show controls only when the holder is selectable and the item is unlocked;
     * MOVABLE rows show them only when a drag callback exists.
     */
    fun shouldShowActions(): Boolean {
        return when (this.item.state) {
            State.DEFAULT -> false
            State.CHECKABLE -> {
                if (selectable) {
                    !this.item.locked
                } else {
                    false
                }
            }
            State.MOVABLE -> {
                dragCallback != null
            }
        }
    }

    /**
     * DEFAULT state shows nothing here; hiding controls is left to bind() and unbind().
     */
    fun showModeControls() {
        when (this.item.state) {
            State.CHECKABLE -> {
                itemView.checkbox.show()
                refreshCheckbox()
            }
            State.MOVABLE -> {
                itemView.drag_handler.show()
                itemView.drag_overlay.show()
            }
            else -> {
            }
        }
    }

    /**
     * The detail area is filled only for ADVANCED items in DEFAULT state; every other combination
     * collapses it and puts the bottom spacing under the thumbnail.
     */
    fun updateDataContainer() {
        if (this.item.state == State.DEFAULT && this.item.type === ItemType.ADVANCED) {
            val activity = this.item.trainingActivity
            itemView.data_container.show()

            val note = buildNoteText(activity)
            if (note.isNotEmpty()) {
                itemView.note_text.text = note
                itemView.note_text.show()
            } else {
                itemView.note_text.gone()
            }

            // Connect spacing to the appropriate view
            val spaceLayoutParams = itemView.bottom_spacing.layoutParams as ConstraintLayout.LayoutParams
            // Sets the layout params directly, matching the connect() that unbind() makes through
            // a ConstraintSet.
            spaceLayoutParams.topToBottom = R.id.note_text

            // Exactly one of the strength and cardio collections is visible. Its binder is posted
            // to the view's queue, so it runs later on the UI thread instead of during this call.
            if (activity.definition.isStrength) {
                val setCollection = itemView.strength_data_collection
                itemView.cardio_data_collection.gone()
                setCollection.visibility = View.VISIBLE

                setCollection.post(StrengthDataBinder(this, setCollection, activity))
            } else {
                val dataCollection = itemView.cardio_data_collection
                itemView.strength_data_collection.gone()
                dataCollection.visibility = View.VISIBLE

                dataCollection.post(CardioDataBinder(this, dataCollection, activity))
            }
        } else {
            itemView.data_container.gone()
            itemView.note_text.gone()

            // Connect spacing to the appropriate view
            val spaceLayoutParams = itemView.bottom_spacing.layoutParams as ConstraintLayout.LayoutParams
            spaceLayoutParams.topToBottom = R.id.thumbnail
        }
    }

    /**
     * Null notes count as empty. A blank line separates the two notes only when both are present:
     * "A" and "B" give "A\n\nB", while "" and "B" give just "B".
     */
    fun buildNoteText(activity: TrainingActivity): String {
        val note = StringBuilder()
        val primaryNote = if (activity.primaryNote != null) activity.primaryNote!! else ""
        val secondaryNote = if (activity.secondaryNote != null) activity.secondaryNote!! else ""
        note.append(primaryNote)
        if (secondaryNote.isNotEmpty()) {
            if (primaryNote.isNotEmpty()) {
                note.append("\n")
                        .append("\n")
            }
            note.append(secondaryNote)
        }
        return note.toString()
    }

    fun refreshCheckbox() {
        // Being locked or not selectable hides the checkbox, even in CHECKABLE state.
        if (selectable && !this.item.locked) {
            itemView.checkbox.enable()
            itemView.checkbox.post {
                // The listener is removed before isChecked is set, so the programmatic update does
                // not report a change through checkedListener; it is added back afterwards.
                itemView.checkbox.setOnCheckedChangeListener(null)
                itemView.checkbox.isChecked = item.selected
                itemView.checkbox.setOnCheckedChangeListener { _, isChecked -> checkedListener?.onChecked(this.item, isChecked) }
            }
        } else {
            itemView.checkbox.gone()
        }
    }

    fun updateDoneCheckmark() {
        // Alpha and scale are reset here because the completion animations can leave the checkmark
        // faded or shrunk.
        if (this.item.completed) {
            itemView.done_checkmark.alpha = 1.0f
            itemView.done_checkmark.scaleX = 1.0f
            itemView.done_checkmark.scaleY = 1.0f
            itemView.done_checkmark.show()
        } else {
            itemView.done_checkmark.invisible()
        }
    }

    companion object {

        @JvmStatic
        fun animateCompletion(holder: ActivityItemViewHolder) {
            holder.itemView.green_background.show()
            holder.itemView.green_background.alpha = 1f

            holder.itemView.done_checkmark.show()
            holder.itemView.done_checkmark.alpha = 0f
            holder.itemView.done_checkmark.scaleX = 0.5f
            holder.itemView.done_checkmark.scaleY = 0.5f

            holder.itemView.sparkles.show()
            holder.itemView.sparkles.scaleX = 0f
            holder.itemView.sparkles.scaleY = 0f
            holder.itemView.sparkles.alpha = 1f

            // Expanding circlish animation for filling the green background
            val circularReveal = ViewAnimationUtils.createCircularReveal(
                    holder.itemView.green_background,
                    0,
                    holder.itemView.height / 2,
                    0f,
                    holder.itemView.green_background.width.toFloat())
            // The reveal starts at the row's left edge, half-way down, and grows from radius 0 to
            // the full width of the green background.
            circularReveal.interpolator = DecelerateInterpolator()
            circularReveal.duration = 400
            circularReveal.start()

            // Fading out green background
            holder.itemView.green_background.animate().alpha(0f).setDuration(400).setInterpolator(DecelerateInterpolator()).setStartDelay(0).start()

            // Scaling up visible checkmark
            holder.itemView.done_checkmark.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(OvershootInterpolator(3f)).setStartDelay(250).start()

            // Scaling up sparkles and subsequent fade out
            holder.itemView.sparkles.animate().alpha(0f).scaleX(1.8f).scaleY(1.8f).setDuration(800).setInterpolator(DecelerateInterpolator()).setStartDelay(300).setListener(SparklesEndListener(holder)).start()
        }

        @JvmStatic
        fun resetCompletion(holder: ActivityItemViewHolder) {
            holder.itemView.done_checkmark.show()
            holder.itemView.done_checkmark.alpha = 1f
            holder.itemView.done_checkmark.scaleX = 1f
            holder.itemView.done_checkmark.scaleY = 1f

            // Each view reuses one animator from animate(), so the start delay and listener are
            // set explicitly to replace whatever an earlier animation on this view left behind.
            holder.itemView.done_checkmark.animate()
                    .alpha(0f)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .setStartDelay(0)
                    .setListener(CheckmarkHideListener(holder))
                    .start()
        }
    }
}
