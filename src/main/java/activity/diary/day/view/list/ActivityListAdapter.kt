/*
 * Shows a list of activity items in a RecyclerView, with one row layout for every item. The
 * adapter keeps the current item list, and the builder passed in decides how rows are created and
 * whether they are narrowed. Rows are created by the builder and filled through its Holder
 * interface. Call updateItems to replace the list, which rebinds every row.
 */
package activity.diary.day.view.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.res.color.LayoutRes

open class ActivityListAdapter(
        val builder: ActivityListBuilder<ActivityListItem>
) : RecyclerView.Adapter<ViewHolder>() {

    var items: List<ActivityListItem> = ArrayList()

    init {
        // Stable ids let RecyclerView match rows across full refreshes, which only works if item
        // ids are unique within the list.
        setHasStableIds(true)
    }

    fun updateItems(items: List<ActivityListItem>) {
        this.items = items
        // Any change, however small, rebinds every visible row.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds only as long as the builder's createViewHolder returns holders that also
        // implement Holder.
        val activityListViewHolder = holder as ActivityListBuilder.Holder
        activityListViewHolder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            LayoutRes.view_holder_activity_list_item,
            parent,
            false
        )

        // Make the width of the view holder 72.5% of the available width
        if (builder.narrow) {
            // For example, a parent measured at 400 px gives rows 290 px wide.
            itemView.layoutParams.width = (parent.measuredWidth * 0.725f).toInt()
        }

        return builder.createViewHolder(itemView) as ViewHolder
    }

}
