// The rows of the progress metrics selector: a selected metric (drag handle, name, remove) and a
// found one (its name; a tap adds it).
package velrato.android.common.structure.presentation.progress.selector.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.presentation.progress.selector.model.BodyMetricItem
import velrato.android.resources.R

/**
 * Binds the rows of the selected metrics. Removing and dragging both act on the row's own item.
 */
class SelectItemDelegate(private val activity: ProgressMetricsSelectorActivity) : BodyMetricsAdapter.Delegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_body_metric_select, parent, false)) {}

    /**
     * The lint warning is suppressed because the handle's touch listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BodyMetricItem, adapter: BodyMetricsAdapter) {
        holder.itemView.findViewById<TextView>(R.id.name).text = item.definition.name
        // Removal goes through the presenter, which drops the item from the list and shows the
        // empty state once no item remains.
        holder.itemView.findViewById<View>(R.id.remove_button).setOnClickListener { activity.presenter.onRemoveClicked(item) }
        // The handle drags the row to another place in the order.
        holder.itemView.findViewById<View>(R.id.drag_handle).setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) adapter.dragHelper?.startDrag(holder)
            // Returning false leaves the touch unconsumed. The drag starts only on the first
            // finger down, and nothing happens when the adapter has no drag helper.
            false
        }
    }
}

/**
 * Binds the rows of search results. A row's whole view takes the tap.
 */
class SearchItemDelegate(private val activity: ProgressMetricsSelectorActivity) : BodyMetricsAdapter.Delegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_body_metric_search, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BodyMetricItem, adapter: BodyMetricsAdapter) {
        holder.itemView.findViewById<TextView>(R.id.name).text = item.definition.name
        holder.itemView.setOnClickListener {
            // The keyboard is hidden first. Then the presenter appends the metric to the end of
            // the selection, hides the search bar and returns to the selection list.
            activity.hideKeyboard()
            activity.presenter.onSearchItemClicked(item)
        }
    }
}
