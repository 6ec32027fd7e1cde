// The listeners and posted binders of an activity row (ActivityItemViewHolder).
package app.activity.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import activity.item.TrainingActivityItem
import app.activity.training.TrainingActivity
import app.ui.extensions.gone
import app.ui.extensions.invisible
import kotlinx.android.synthetic.main.view_holder_activity_item.view.*
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView

/** A long press on a row hands it to the builder's long click rule (which starts the selection). */
class ItemLongClickListener(private val holder: ActivityItemViewHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = holder.longClickListener?.onLongClick(holder.item) ?: false
}

/** A touch on a movable row's drag handle starts dragging the row. */
class ActionTouchListener(private val holder: ActivityItemViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val dragCallback = holder.dragCallback
        if (event.actionMasked == MotionEvent.ACTION_DOWN && dragCallback != null
                && holder.item.state == TrainingActivityItem.ItemState.MOVABLE) {
            dragCallback.startDrag(holder)
            return true
        }
        return false
    }
}

/** Plays the completion animation once the row is laid out (the reveal needs its size). */
class LayoutReadyListener(private val holder: ActivityItemViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        holder.itemView.green_background.viewTreeObserver.removeOnGlobalLayoutListener(this)
        ActivityItemViewHolder.animateCompletion(holder)
    }
}

/** A tap on a set, or on a cardio value, of an expanded row acts as a tap on the row. */
abstract class RowDataBinder(private val holder: ActivityItemViewHolder) : Runnable {
    protected fun openRow() {
        holder.clickListener?.onClick(holder.item)
    }
}

class StrengthDataBinder(
        holder: ActivityItemViewHolder,
        private val collection: StrengthSetCollectionView,
        private val activity: TrainingActivity
) : RowDataBinder(holder), StrengthSetCollectionView.Listener {
    override fun run() = collection.updateData(activity, this)
    override fun onSetClicked(i: Int) = openRow()
    override fun onAddSetClicked() = openRow()
    override fun onSetRestClicked(index: Int) = openRow()
}

class CardioDataBinder(
        holder: ActivityItemViewHolder,
        private val collection: CardioDataCollectionView,
        private val activity: TrainingActivity
) : RowDataBinder(holder), CardioDataCollectionView.Listener {
    override fun run() = collection.updateData(activity, this)
    override fun onDurationClicked() = openRow()
    override fun onDistanceClicked() = openRow()
    override fun onSpeedClicked() = openRow()
    override fun onRestClicked() = openRow()
}

/** The completion animation ended: the sparkles and the green background go. */
class SparklesEndListener(private val holder: ActivityItemViewHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.itemView.sparkles.gone()
        holder.itemView.green_background.gone()
    }
}

/** The check mark of an activity no longer done has shrunk away. */
class CheckmarkHideListener(private val holder: ActivityItemViewHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.itemView.done_checkmark.invisible()
    }
}
