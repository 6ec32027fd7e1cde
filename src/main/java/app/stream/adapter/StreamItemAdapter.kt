/*
 * Renders a stream item whose update carries activity previews. Each bind inflates a fresh content
 * layout and copies the previews into a MatrixCursor. An ActivityListAdapter turns the cursor rows
 * into views, which are placed in the done-activities list, and a footer counting the activities
 * left out is then shown or hidden. When items are clickable only the first three previews are
 * listed and the rest are counted in the footer; when not, every preview is listed and the footer
 * stays hidden. The itemCount lambda is read on each bind to decide the bottom shadow.
 */
package app.stream.adapter

import android.database.MatrixCursor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.actinst.schema.ActInstTable
import app.mivolin.schema.MivoLinTable
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.res.ids.ViewIds
import app.stream.model.StreamItem
import app.stream.viewholder.StreamViewHolder
import app.ui.extensions.inflate
import velrato.android.common.structure.domain.api.rentator.jsonmodel.ActivityPreview
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.ui.stream.ActivityListAdapter

class StreamItemAdapter(private val itemCount: () -> Int) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_stream_item_base)
        return StreamItemViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        (holder as StreamItemViewHolder).bindStreamItem(item as StreamItem)
    }

    inner class StreamItemViewHolder(view: View) : StreamViewHolder(view) {

        lateinit var adapter: ActivityListAdapter

        override fun bindStreamItem(streamItem: StreamItem) {
            super.bindStreamItem(streamItem)

            // A new layout is inflated with no parent on every bind and handed to the base
            // holder's contentView.
            val contentView: View = View.inflate(itemView.context, R.layout.widget_stream_activities_view, null)
            this.contentView = contentView

            val activities: List<ActivityPreview> = streamItem.rentaTor.activityPreviews
            val isClickable: Boolean = streamItem.enableItemClick

            // Values in each added row must follow this column order.
            val cursor = MatrixCursor(arrayOf("_id", ActInstTable.actInstIdColumn, MivoLinTable.actDefIdColumn, MivoLinTable.thumbnailColumn,
                    MivoLinTable.thumbnailFemaleColumn, MivoLinTable.nameColumn, MivoLinTable.activityTypeColumn, ActInstTable.repsColumn,
                    ActInstTable.durationColumn, ActInstTable.stepsColumn))
            activities.forEachIndexed { index, activityPreview ->
                if (index < amountOfActivitiesToShow || !isClickable) {
                    // Any type other than exactly "cardio" is flagged as strength with 1.
                    val isStrength = if (activityPreview.type != "cardio") 1 else 0
                    // The list index serves as both the row id and the activity instance id.
                    cursor.addRow(arrayOf(index, index, activityPreview.actDefId, activityPreview.thumbnail, activityPreview.thumbnailFemale, activityPreview.name, isStrength, amountOfRepsFor(activityPreview.reps), activityPreview.duration, activityPreview.steps))
                }

            }

            // A new adapter replaces the previous one on every bind and gets its data only through
            // swapCursor.
            adapter = ActivityListAdapter(
                    itemView.context,
                    null,
                    0
            )
            adapter.swapCursor(cursor)

            val views = ArrayList<View>()

            for (i in 0 until adapter.count) {
                val view = adapter.getView(i, null, itemView.findViewById<LinearLayout>(ViewIds.done_activities_list))
                // The last row hides its divider so no line trails the list; with zero rows this
                // loop does not run.
                if (i == adapter.count - 1)
                    view.findViewById<View>(R.id.divider).visibility = View.GONE

                views.add(view)
            }

            // Clears rows left from an earlier bind, since recycled holders keep their old
            // children.
            itemView.findViewById<LinearLayout>(ViewIds.done_activities_list).removeAllViews()

            for (view in views) {
                itemView.findViewById<LinearLayout>(ViewIds.done_activities_list).addView(view)
            }

            if (activities.size > amountOfActivitiesToShow && isClickable) {
                itemView.findViewById<View>(ViewIds.more_divider).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.more_activities_text).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(ViewIds.more_icon).visibility = View.VISIBLE
                // Example: five previews leave two, and that number is passed both as the plural
                // quantity and as the format argument.
                val amountOfItemsLeft = activities.size - amountOfActivitiesToShow
                val moreText = itemView.resources.getQuantityString(R.plurals.social_update_more_activities, amountOfItemsLeft, amountOfItemsLeft)
                itemView.findViewById<TextView>(ViewIds.more_activities_text).text = moreText
            } else {
                itemView.findViewById<View>(ViewIds.more_divider).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.more_activities_text).visibility = View.GONE
                itemView.findViewById<ImageView>(ViewIds.more_icon).visibility = View.GONE
            }

            showBottomShadowIfNeeded(itemCount())

        }
    }

    companion object {
        private const val amountOfActivitiesToShow = 3

        // Counts the comma separated reps, ignoring trailing empty entries
        private fun amountOfRepsFor(reps: String?): Int {
            if (reps.isNullOrEmpty()) {
                return 0
            }
            val repsList = reps!!.split(",".toRegex())
            // Example: "8,8,," splits into four entries whose last non-empty one is at index 1,
            // giving 2; an inner empty entry still counts, so "8,,8" gives 3.
            return repsList.indexOfLast { !it.isEmpty() } + 1
        }
    }
}
