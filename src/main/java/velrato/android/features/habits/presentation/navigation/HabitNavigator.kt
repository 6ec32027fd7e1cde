// Opens the habit screens.
package velrato.android.features.habits.presentation.navigation

import android.content.Context
import android.content.Intent
import app.habit.model.Habit
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity

class HabitNavigator {
    lateinit var context: Context

    /** The habit's settings: its daily goal and preferred days. */
    fun openEditHabit(habit: Habit) {
        context.startActivity(Intent(context, HabitSettingsDetailActivity::class.java).putExtra("extra_habit", habit))
    }

    /** A habit opened from its card in the habits week overview: its settings. */
    fun openHabit(habit: Habit) = openEditHabit(habit)

    /** The list of the member's habits. */
    fun openEditHabit() {
        context.startActivity(Intent(context, HabitSettingsActivity::class.java))
    }
}
