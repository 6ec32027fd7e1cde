// The rows of the habit settings list: each habit's name, daily goal and on/off switch.
package velrato.android.features.habits.presentation.screen.settings.overview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.habits.R
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem

/**
 * Draws each HabitSettingsItem as a row and reports switch flips and row taps to the listener,
 * which passes them to the screen's presenter.
 */
class HabitSettingsAdapter(private val listener: HabitSettingsAdapterListener) :
    RecyclerView.Adapter<HabitSettingsAdapter.Holder>() {

    /**
     * The caller replaces this list as a whole; assigning it does not notify, so the caller must
     * refresh the list afterwards.
     */
    var items: List<HabitSettingsItem> = emptyList()

    /**
     * Looks up its three views once for each inflated row, so binding reuses them.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.habit_name)
        val goal: TextView = view.findViewById(R.id.habit_goal)
        val enabled: CompoundButton = view.findViewById(R.id.habit_switch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_habit_settings, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = listener.activity.getNameOfHabit(item.habit)
        holder.goal.text = item.goalText
        // The listener is removed first because a recycled holder still carries the previous row's
        // listener, and setting isChecked would fire it with the previous item.
        holder.enabled.setOnCheckedChangeListener(null)
        holder.enabled.isChecked = item.habit.enabled
        // Bound after the state is set, so only the member's own taps reach onHabitSwitched.
        holder.enabled.setOnCheckedChangeListener { _, checked -> listener.onHabitSwitched(item, checked) }
        // A tap anywhere else on the row opens the habit for editing.
        holder.itemView.setOnClickListener { listener.onHabitClicked(item) }
    }

    override fun getItemCount(): Int = items.size
}
