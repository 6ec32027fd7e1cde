/*
 * Binds diary rows that summarise single activities: a pluralised count title, up to five
 * thumbnails, an "N+" overflow badge, the name when there is exactly one activity, and a guarded
 * click handler on the card. Each holder resolves its colour and image loader once in its init
 * block. bindViewHolder stores the item on the holder before any step or listener reads vh.item. A
 * row marked to animate in gets the slide-in; otherwise a pending ripple scales out from the
 * centre and fades, then clears showRipple so it plays once.
 */
package app.diary.adapter

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.domain.branding.PrimaryColor
import app.diary.timeline.SingleActivityItem
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.di.providers.scope.AppComponent
import app.activity.strength.ComponentFactories
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.ui.extensions.gone
import app.ui.extensions.inflate
import app.ui.extensions.invisible
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.ui.extensions.show
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.view_holder_diary_single_activities.view.*

class SingleActivitiesDelegate(@JvmField val listener: DiaryAdapter.DiaryItemListener) : AdapterDelegate {

    // Inflates a fresh row; per-item state is applied only in bindViewHolder.
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_diary_single_activities)
        return SingleActivitiesViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        // The casts assume only SingleActivityItem rows reach this delegate.
        val vh = holder as SingleActivitiesViewHolder
        val singleActivitiesItem = item as SingleActivityItem
        vh.item = singleActivitiesItem

        // SRC_ATOP paints the primary colour only over the ripple drawable's opaque pixels,
        // keeping its shape.
        vh.itemView.ripple_view.setColorFilter(vh.primaryColor.getColor(), PorterDuff.Mode.SRC_ATOP)

        vh.applyIndent(vh.itemView.card, singleActivitiesItem.isIndented)

        vh.itemView.title.text = vh.itemView.resources.getQuantityString(R.plurals.number_activities, vh.item.activityCount,
                vh.item.activityCount)

        // Above five activities one slot gives way to the badge. For example, 7 activities show
        // min(7, 4) = 4 thumbnails and "3+", while exactly 5 show all five and no badge.
        val hasExtraActivities = singleActivitiesItem.activityCount > MAX_ACTIVITIES
        val thumbnails = listOf(vh.itemView.thumb_1, vh.itemView.thumb_2, vh.itemView.thumb_3, vh.itemView.thumb_4,
                vh.itemView.thumb_5)
        val amountOfActivitiesToShow = minOf(vh.item.activityCount, getActualMaxActivities(hasExtraActivities))
        // Every slot is reset on each bind because holders are reused; unused slots are made
        // invisible rather than gone, so they keep their space.
        thumbnails.forEachIndexed { index, thumbnail ->
            if (index >= amountOfActivitiesToShow) {
                thumbnail.invisible()
            } else {
                thumbnail.show()
                // When thumbnailUrls is shorter than the shown count, the slot gets an empty
                // string, and setError names the fallback drawable.
                val thumbnailUrl = vh.item.thumbnailUrls.getOrElse(index) { "" }
                vh.imageLoader
                        .loadThumbnail(thumbnailUrl, ThumbnailSize.ACTIVITY_THUMB_180_180)
                        .resize(R.dimen.list_item_height_activity_thumb, R.dimen.list_item_height_activity_thumb)
                        .setError(R.drawable.ic_activity_default)
                        .into(thumbnail)
            }
        }

        if (hasExtraActivities) {
            val numberOfHiddenActivities = vh.item.activityCount - amountOfActivitiesToShow
            vh.itemView.amount_of_hidden_activities.show()
            vh.itemView.amount_of_hidden_activities.text = "${numberOfHiddenActivities}+"
        } else {
            vh.itemView.amount_of_hidden_activities.gone()
        }

        // Any count other than one, including zero, hides the name.
        if (vh.item.activityCount == 1) {
            vh.itemView.activity_name.text = vh.item.activityName
            vh.itemView.activity_name.show()
        } else {
            vh.itemView.activity_name.gone()
        }

        // The slide-in takes precedence, and the ripple is considered only when no slide-in is
        // requested.
        if (vh.item.shouldAnimateIn) {
            vh.animateIn(vh.item)
        } else if (vh.item.showRipple) {
            // Stops any ripple left from an earlier bind of this reused view and resets its scale
            // before starting a new set.
            vh.itemView.ripple_view.clearAnimation()

            vh.itemView.ripple_view.show()
            vh.itemView.ripple_view.scaleX = 1f
            vh.itemView.ripple_view.scaleY = 1f
            // Passing false lets each child keep its own interpolator. The reveal runs from 200 to
            // 800 ms, and the fade runs from 600 to 800 ms, overlapping its last 200 ms.
            val animationSet = AnimationSet(false)

            // Used as a scale factor, not a size: the view grows to its own size times the screen
            // width in pixels, about the centre.
            val scaleDiameter = vh.itemView.resources.displayMetrics.widthPixels.toFloat()
            val revealAnimation = ScaleAnimation(0f, scaleDiameter, 0f, scaleDiameter,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                interpolator = AccelerateInterpolator(2f)
                startOffset = 200
                duration = 600
                fillAfter = true
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Clearing the flag when the reveal ends stops a rebind of the same item
                        // from replaying the ripple.
                        vh.item.showRipple = false
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
            }

            animationSet.addAnimation(revealAnimation)

            val fadeOffAnimation = AlphaAnimation(1f, 0f).apply {
                startOffset = 600
                duration = 200
                setAnimationListener(RippleHideAnimationListener(vh))
            }
            animationSet.addAnimation(fadeOffAnimation)
            // Once the ripple has played, the row is no longer drawn as the selected one.
            animationSet.setAnimationListener(SelectionResetAnimationListener(vh))
            vh.itemView.ripple_view.startAnimation(animationSet)
        }

        // Set again on every bind, so the handler always wraps the holder currently showing this
        // item.
        vh.itemView.card.setOnClickListenerWithClickGuard(ClickActionHandler(vh))
    }

    // Returns 4 when the count overflows and 5 otherwise.
    private fun getActualMaxActivities(shouldLimitAmount: Boolean): Int {
        return if (shouldLimitAmount) MAX_ACTIVITIES_CONSTRAINED else MAX_ACTIVITIES
    }

    inner class SingleActivitiesViewHolder(view: View) : DiaryViewHolder(view) {

        lateinit var primaryColor: PrimaryColor
        lateinit var imageLoader: ImageLoader

        lateinit var item: SingleActivityItem

        /** The delegate of the row, whose listener its click reaches. */
        @JvmField
        val delegate = this@SingleActivitiesDelegate

        /**
         * Dependencies are resolved at construction, so bindViewHolder can use primaryColor and
         * imageLoader directly.
         */
        init {
            val viewComponent = (ComponentFactories.createViewComponent(view) as app.di.AppComponent2).component
            primaryColor = viewComponent.primaryColor()
            imageLoader = viewComponent.imageLoader()
        }
    }

    companion object {
        /**
         * Five matches the five thumbnail views; the constrained limit is one less.
         */
        private const val MAX_ACTIVITIES = 5
        private const val MAX_ACTIVITIES_CONSTRAINED = MAX_ACTIVITIES - 1
    }
}
