// A row of a training list that the list's selection and drag modes act on.
package activity.diary.day.view.list

import androidx.recyclerview.widget.RecyclerView
import app.activity.viewholder.TrainingDetailsBuilder

/**
 * A row that shows or hides its action controls (check box, drag handle) as the list enters or
 * leaves a mode, and that the item animator animates; a row leaves alone what it has no part of.
 */
interface ItemInteraction {

    /** Whom the row reports its action (a long press) to, where it reports one. */
    val actionListener: TrainingDetailsBuilder.ActionListener?
        get() = null

    fun isDraggable(): Boolean = false

    fun isDeletable(): Boolean = false

    /** Shows the row's selection on its check box again. */
    fun refreshSelection() {}

    /** Hides the action controls (the list left its mode). */
    fun unbind() {}

    /** Shows the action controls of the list's mode. */
    fun animateActions() {}

    fun showList() {}

    fun hideList() {}

    fun collapse() {}

    fun animateIn() {}

    fun animateOut() {}

    /** Told when a row's drag handle is touched, so the list can start dragging that row. */
    interface Listener {
        fun onTouchStart(holder: RecyclerView.ViewHolder)
    }

    /** Starts dragging a row whose handle was touched. */
    interface DragCallback {
        fun startDrag(holder: RecyclerView.ViewHolder)
    }
}
