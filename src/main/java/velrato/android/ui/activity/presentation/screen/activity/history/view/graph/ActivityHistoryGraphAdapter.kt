// The history graph: a bar per session, oldest first, its height the statistic the filter option picks; a tapped bar is posted on the screen's bus.
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import android.graphics.Typeface
import android.view.Gravity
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
 * Subclasses supply value() for each filter code. Assigning items, selectedPosition or the filter
 * option does not redraw anything by itself, so whoever changes them has to notify the adapter.
 */
abstract class ActivityHistoryGraphAdapter : RecyclerView.Adapter<ActivityHistoryGraphAdapter.BarHolder>() {

    /**
     * Each bar is scaled against the largest value in this whole list, so changing one item can
     * change the height of every bar.
     */
    var items: List<ActivityHistoryGraphItem> = emptyList()

    /**
     * NO_POSITION means no bar is selected. The selected bar gets the selected colour, a visible
     * value above it and a bold label.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    /** Set while a filter change redraws the bars. */
    var isLoading = false

    /**
     * Starts at 0, so each subclass's else branch picks the first statistic. Any code a subclass
     * does not know also falls into that branch.
     */
    private var filterOption = 0

    /** The statistic of the option (its code, as the screen's filter listeners give it). */
    abstract fun value(item: ActivityHistoryGraphItem, option: Int): Float

    /** The bar's label text for the statistic. */
    open fun valueText(item: ActivityHistoryGraphItem, option: Int): String {
        // A whole number is shown without decimals, for example 12.0 becomes "12". Any other value
        // gets one decimal in the default locale, for example 12.34 becomes "12.3".
        val value = value(item, option)
        return if (value == value.toInt().toFloat()) value.toInt().toString() else String.format("%.1f", value)
    }

    fun setFilterOption(option: Int) {
        filterOption = option
    }

    fun getFilterOption(): Int = filterOption

    override fun getItemCount(): Int = items.size

    /**
     * The column is built in code. It is 56dp wide, takes the full height, and stacks the value,
     * the bar and the label. Bottom gravity makes every bar rise from the same baseline.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarHolder {
        val density = parent.resources.displayMetrics.density
        val column = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams((56 * density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val value = TextView(parent.context).apply { gravity = Gravity.CENTER; textSize = 11f }
        val bar = View(parent.context)
        val label = TextView(parent.context).apply { gravity = Gravity.CENTER; textSize = 11f }
        column.addView(value, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The height of 0 is only a starting value; onBindViewHolder sets the real height on each
        // bind.
        column.addView(bar, LinearLayout.LayoutParams((24 * density).toInt(), 0))
        column.addView(label, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return BarHolder(column, value, bar, label)
    }

    override fun onBindViewHolder(holder: BarHolder, position: Int) {
        val item = items[position]
        // The maximum is computed again for every bound bar. The fallback of 0 only covers the
        // empty case, which a bind never reaches.
        val max = items.maxOfOrNull { value(it, filterOption) } ?: 0f
        val density = holder.itemView.resources.displayMetrics.density
        // For example, with a value of 30 and a maximum of 60, the bar is 120 * 30 / 60 = 60dp. If
        // the maximum is 0 or less, every bar is flat.
        val barHeight = if (max > 0f) (MAX_BAR_HEIGHT * value(item, filterOption) / max) else 0f
        // Heights are in dp, converted to pixels with the density. The 2dp floor keeps a
        // zero-value bar visible as a sliver.
        holder.bar.layoutParams = holder.bar.layoutParams.apply { height = (maxOf(barHeight, 2f) * density).toInt() }
        val selected = position == selectedPosition
        holder.bar.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,
            if (selected) ResourceColor.history_bar_selected else ResourceColor.history_bar))
        holder.value.text = valueText(item, filterOption)
        // INVISIBLE rather than GONE keeps the space for the value, so the bars stay aligned
        // whether or not they are selected.
        holder.value.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.label.text = item.label
        holder.label.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.setOnClickListener {
            // The position is read at click time because the bound position can be stale after a
            // change. It is NO_POSITION while the holder is being removed. The view's context must
            // be the ActivityHistoryScreen itself for the cast to succeed.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                (it.context as ActivityHistoryScreen).activityHistoryBus.post(ActivityHistoryBus.onGraphItemClicked, adapterPosition)
            }
        }
    }

    class BarHolder(view: View, val value: TextView, val bar: View, val label: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Measured in dp: this is the height of the bar that holds the largest value.
         */
        const val MAX_BAR_HEIGHT = 120f
    }
}
