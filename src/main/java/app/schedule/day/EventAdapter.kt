// The list of one day's schedule events: time, name, instructor, location and free spots; a tap opens the event through the listener.
package app.schedule.day

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import schedule.ScheduleEvent
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * A null listener leaves rows tappable with no effect. The DIFF callback lets submitList update
 * only the rows whose events changed.
 */
class EventAdapter(private val listener: ScheduleDayFragment.OnEventItemClickListener?) :
    ListAdapter<ScheduleEvent, EventAdapter.EventViewHolder>(DIFF) {

    /**
     * Views are looked up once per holder, so binding only sets their contents.
     */
    class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val time: TextView = itemView.findViewById(R.id.event_time)
        val name: TextView = itemView.findViewById(R.id.event_name)
        val instructor: TextView = itemView.findViewById(R.id.event_instructor)
        val location: TextView = itemView.findViewById(R.id.event_location)
        val spots: TextView = itemView.findViewById(R.id.event_spots)
    }

    /**
     * Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_event, parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        val context = holder.itemView.context
        // Follows the device's 12- or 24-hour setting, so a 9:00 to 10:00 event shows, for
        // example, as 9:00 AM - 10:00 AM or as 09:00 - 10:00.
        val timeFormat = DateFormat.getTimeFormat(context)
        holder.time.text = timeFormat.format(event.start.toDate()) + " - " + timeFormat.format(event.end.toDate())
        holder.name.text = event.name
        holder.instructor.text = event.instructorName ?: ""
        // A null or empty instructor hides the view instead of leaving a blank line, and the same
        // holds for the location below.
        holder.instructor.visibility = if (event.instructorName.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.location.text = event.location ?: ""
        holder.location.visibility = if (event.location.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.spots.text = when {
            // Order matters: unlimited spots show nothing even when full is set, and a null
            // unlimitedSpots counts as limited. Otherwise availableSpots is both the plural count
            // and the number shown.
            event.unlimitedSpots == true -> ""
            event.full -> context.getString(R.string.schedule_event_full)
            else -> context.resources.getQuantityString(R.plurals.schedule_event_spots_left, event.availableSpots, event.availableSpots)
        }
        // The listener gets the event bound here, and a rebind replaces the click listener with
        // the new event.
        holder.itemView.setOnClickListener { listener?.onEventItemClicked(event) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ScheduleEvent>() {
            override fun areItemsTheSame(oldItem: ScheduleEvent, newItem: ScheduleEvent) = oldItem.eventId == newItem.eventId

            // The booked field is compared even though it is not shown, so a change in booking
            // alone still rebinds the row.
            override fun areContentsTheSame(oldItem: ScheduleEvent, newItem: ScheduleEvent) =
                oldItem.eventId == newItem.eventId && oldItem.start == newItem.start && oldItem.name == newItem.name &&
                    oldItem.availableSpots == newItem.availableSpots && oldItem.booked == newItem.booked &&
                    oldItem.end == newItem.end && oldItem.instructorName == newItem.instructorName &&
                    oldItem.location == newItem.location && oldItem.full == newItem.full &&
                    oldItem.unlimitedSpots == newItem.unlimitedSpots
        }
    }
}
