// The history list: a row per session, newest first (date and values), the selected one highlighted; a tapped row is posted on the screen's bus.
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ResourceColor
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryScreen
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus

/**
 * Subclasses supply only the values line of each row. Setting items or selectedPosition does not
 * rebind any rows, so the caller has to notify the adapter.
 */
abstract class ActivityHistoryListAdapter : RecyclerView.Adapter<ActivityHistoryListAdapter.RowHolder>() {

    var items: List<ActivityHistoryListItem> = emptyList()

    /**
     * NO_POSITION means no row is highlighted.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    /** The row's values line: how the exercise's type reads its session. */
    abstract fun valuesText(item: ActivityHistoryListItem): String

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // The rows get 16dp of padding at the sides and half that at the top and bottom. For
        // example, at density 2.0 that is 32px at the sides and 16px above and below.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val date = TextView(parent.context).apply { setTypeface(null, Typeface.BOLD) }
        val values = TextView(parent.context)
        row.addView(date)
        row.addView(values)
        return RowHolder(row, date, values)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.date.text = item.date
        holder.values.text = valuesText(item)
        // Both the selected state and the background are set on every bind. A colour of 0 is
        // transparent, which clears the highlight from a recycled row that was selected before.
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setBackgroundColor(if (position == selectedPosition)
            ContextCompat.getColor(holder.itemView.context, ResourceColor.history_row_selected) else 0)
        holder.itemView.setOnClickListener {
            // The position is read at click time, not taken from the bind. It is skipped while it
            // is NO_POSITION, and the cast needs the row's context to be the
            // ActivityHistoryScreen.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                (it.context as ActivityHistoryScreen).activityHistoryBus.post(ActivityHistoryBus.onListItemClicked, adapterPosition)
            }
        }
    }

    class RowHolder(view: View, val date: TextView, val values: TextView) : RecyclerView.ViewHolder(view)
}
