// Moves a dragged row of the selected metrics to its new place in the order.
package velrato.android.common.structure.presentation.progress.selector.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Rows can be dragged up or down only; the swipe directions are 0, so rows cannot be swiped away.
 */
class BodyMetricsTouchCallback(private val adapter: BodyMetricsAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * A long drag arrives as a series of calls, one for each row passed over; dragging row 0 down
     * over rows 1 and 2 swaps (0,1) and then (1,2). Returning true tells the helper the move was
     * applied.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        Collections.swap(adapter.items, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
