/*
 * Shows a group of linked training activities as one list card with a header and a nested list,
 * and switches the card between its normal look and an action mode. The init block attaches the
 * overlay, drag-handle and header listeners once, and each listener keeps this holder.
 * animateActions and collapse mirror each other: both turn on a CHANGING-only layout transition
 * for the container, clear item.animating and reach the nested ADVANCED holders. Both then run a
 * 200 ms transition that shows or hides the header's action container, and turn CHANGING off again
 * when it ends. The bound item's state decides draggability, selectability and which action
 * controls appear, so item must be assigned before any of these run.
 */
package app.diary.dortenor

import android.animation.LayoutTransition
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import activity.diary.day.view.list.ItemInteraction
import activity.diary.day.view.list.MovableItem
import app.activity.item.ItemType
import activity.item.TrainingActivityItem
import activity.item.TrainingActivityItem.ItemState
import app.activity.viewholder.TrainingDetailsBuilder.ActionListener as ActivityItemActionListener
import app.activity.viewholder.ViewHolderListeners as ActivityItemListeners
import app.activity.viewholder.ActivityItemViewHolder
import app.activity.viewholder.TrainingDetailsBuilder as ViewHolderBuilder
import app.activity.viewholder.TrainingItemsAdapter
import app.diary.dortenor.CheckableViewHolder as Selector
import unnamed.LinkedActivityCheckClickListener
import app.ui.R
import app.ui.list.ListItemHost
import app.units.Timestamp
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox

class LinkedActivityViewHolder(
        itemView: View,
        @JvmField val viewHolderBuilder: ViewHolderBuilder,
        @JvmField val listeners: ActivityItemListeners<TrainingActivityItem, DorteNorGroup>,
        @JvmField val selector: Selector<TrainingActivityItem, DorteNorGroup>
) : BaseViewHolder(itemView), ItemInteraction, MovableItem, ListItemHost {

    override var actionListener: ActivityItemActionListener? = null
    /**
     * Must be assigned before any method that reads it, or the lateinit access throws.
     */
    lateinit var item: DorteNorGroup
    lateinit var adapter: TrainingItemsAdapter

    /**
     * The listeners are created once per holder and hold this holder, so they act on whichever
     * item is bound when the click or touch arrives.
     */
    init {
        itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay).setOnClickListener(LinkedActivityCheckClickListener(0, this))
        itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler).setOnTouchListener(ItemTouchListener(this))
        itemView.findViewById<ConstraintLayout>(R.id.header).setOnClickListener(LinkedActivityCheckClickListener(1, this))
        itemView.findViewById<ConstraintLayout>(R.id.header).setOnLongClickListener(ItemLongClickListener(this))
    }

    /**
     * Only a group in the DEFAULT state can be dragged; CHECKABLE and MOVABLE groups cannot.
     */
    override fun isDraggable(): Boolean {
        return item.state == ItemState.DEFAULT
    }

    /**
     * Sets up the container's layout transition before any visibility change, so the changes below
     * animate over 200 ms.
     */
    override fun animateActions() {
        setupLayoutTransition()
        item.animating = false
        // Reads items[0], so the group must hold at least one activity; the first activity's type
        // decides for every nested row.
        if (item.items[0].type == ItemType.ADVANCED) {
            for (index in 0 until item.items.size) {
                // A row of the nested list that is off screen or not laid out yet has no bound
                // holder and is skipped.
                val holder = itemView.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(index) as? ActivityItemViewHolder
                holder?.animateActions()
            }
        }
        // Makes the overlay and any state-specific control visible, so the header can grow through
        // the CHANGING layout transition.
        showActionButtons()
        // When the header transition ends, CHANGING is switched off, so later layout changes in
        // the container happen without animation until the next setup.
        object : Transition.TransitionListener {
            override fun onTransitionResume(transition: Transition) { }
            override fun onTransitionPause(transition: Transition) { }
            override fun onTransitionCancel(transition: Transition) { }
            override fun onTransitionStart(transition: Transition) { }
            override fun onTransitionEnd(transition: Transition) { disableLayoutTransition() }
        }.let { transitionListener ->
            AutoTransition().apply {
                // All parts of the AutoTransition run at once, for the same 200 ms that
                // setupLayoutTransition gives the container.
                setOrdering(TransitionSet.ORDERING_TOGETHER)
                setDuration(200)
                addListener(transitionListener)
            }.let { autoTransition ->
                itemView.findViewById<ConstraintLayout>(R.id.header).let { header ->
                    ConstraintSet().apply {
                        // Copies the header's current constraints, so the new state differs only
                        // in the action container's visibility.
                        clone(header)
                        setVisibility(R.id.action_container, ConstraintSet.VISIBLE)
                    }.let { newState ->
                        TransitionManager.beginDelayedTransition(header, autoTransition)
                        newState.applyTo(header)
                    }
                }
            }
        }
    }

    /**
     * Returns true only for a DEFAULT group whose first activity's timestamp period contains
     * Timestamp.defaultPeriod(). For example, a CHECKABLE group returns false without the
     * timestamp being read.
     */
    override fun isSelectableItem() : Boolean {
        if (item.state == ItemState.DEFAULT) {
            val firstActivity = item.items[0]

            // The !! throws if the first activity has no timestamp; later activities in the group
            // are not checked.
            if (firstActivity.activity.timestamp!!.period().contains(Timestamp.defaultPeriod())) {
                return true
            }
        }

        return false
    }

    override fun showList() {
        itemView.findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
        // Pairs with hideList, which hides the list and passes 0.95 to setScale.
        setScale(1f)
    }

    override fun hideList() {
        itemView.findViewById<RecyclerView>(R.id.list).visibility = View.GONE
        setScale(0.95f)
    }

    /**
     * Reverses animateActions: it hides the overlay, drag handle and checkbox, unbinds the nested
     * ADVANCED holders and animates the action container to GONE.
     */
    override fun collapse() {
        setupLayoutTransition()
        item.animating = false
        itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler).visibility = View.GONE
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).visibility = View.GONE
        if (item.items[0].type == ItemType.ADVANCED) {
            for (index in 0 until item.items.size) {
                // A row with no bound holder at that position is skipped, just as in
                // animateActions.
                val holder = itemView.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(index) as? ActivityItemViewHolder
                holder?.unbind()
            }
        }
        itemView.findViewById<ConstraintLayout>(R.id.header).let { header ->
            ConstraintSet().apply {
                clone(header)
                setVisibility(R.id.action_container, ConstraintSet.GONE)
            }.let { newState ->
                AutoTransition().apply {
                    setOrdering(TransitionSet.ORDERING_TOGETHER)
                    setDuration(200)
                    addListener(object : Transition.TransitionListener {
                        override fun onTransitionResume(transition: Transition) { }
                        override fun onTransitionPause(transition: Transition) { }
                        override fun onTransitionCancel(transition: Transition) { }
                        override fun onTransitionStart(transition: Transition) { }
                        override fun onTransitionEnd(transition: Transition) { disableLayoutTransition() }
                    })
                }.let { autoTransition ->
                    TransitionManager.beginDelayedTransition(header, autoTransition)
                    newState.applyTo(header)
                }

            }
        }
    }

    /**
     * The safe call makes this do nothing if no layout transition was ever set on the container.
     */
    fun disableLayoutTransition() {
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition?.disableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * Creates the LayoutTransition once and reuses it after that. Only CHANGING is enabled, so
     * views that appear or disappear switch at once while their siblings move or resize over 200
     * ms.
     */
    fun setupLayoutTransition() {
        if (itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition == null) {
            itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition = LayoutTransition()
        }
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.setDuration(LayoutTransition.CHANGING, 200)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.APPEARING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        itemView.findViewById<ConstraintLayout>(R.id.container).layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
    }

    /**
     * The overlay is shown in every state. CHECKABLE also shows the checkbox and marks the group
     * through selector.select, and MOVABLE shows the drag handle. DEFAULT and any other state show
     * the overlay alone.
     */
    fun showActionButtons() {
        itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay).visibility = View.VISIBLE

        when (item.state) {
            ItemState.DEFAULT -> {}
            ItemState.CHECKABLE -> {
                itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).visibility = View.VISIBLE
                selector.select(item)
            }
            ItemState.MOVABLE -> {
                itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler).visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Recycling is passed on to the selector only; the bound item and the listeners stay in place.
     */
    override fun recycle() {
        selector.recycle()
    }
}
