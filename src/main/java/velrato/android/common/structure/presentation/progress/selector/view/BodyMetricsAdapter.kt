// The rows of the progress metrics selector's lists; its delegate creates and binds them.
package velrato.android.common.structure.presentation.progress.selector.view

import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import velrato.android.common.structure.presentation.progress.selector.model.BodyMetricItem

/**
 * Each row is created and bound by the delegate, while the adapter only keeps the list and the row
 * count; viewType is ignored, so all rows come from one kind of holder, and every item must be a
 * BodyMetricItem or binding throws a ClassCastException.
 */
class BodyMetricsAdapter(private val delegate: Delegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The touch callback swaps entries here directly and then reports the move, so this list's
     * order is the order shown on screen.
     */
    val items = mutableListOf<AdapterItem>()
    /**
     * Null until setTouchHelper is called; bound rows can reach it through the adapter passed to
     * the delegate.
     */
    var dragHelper: ItemTouchHelper? = null

    interface Delegate {
        fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
        fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BodyMetricItem, adapter: BodyMetricsAdapter)
    }

    /**
     * The items are copied into the adapter's own list, so later changes to newItems are not
     * shown; notifyDataSetChanged then redraws every row.
     */
    fun setItems(newItems: List<AdapterItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setTouchHelper(touchHelper: ItemTouchHelper) {
        dragHelper = touchHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegate.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegate.onBindViewHolder(holder, items[position] as BodyMetricItem, this)

    override fun getItemCount() = items.size
}
