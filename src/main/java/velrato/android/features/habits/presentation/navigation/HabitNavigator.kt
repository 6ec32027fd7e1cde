// Opens the habit screens.
package velrato.android.features.habits.presentation.navigation

import android.content.Context
import android.content.Intent
import app.habit.model.Habit
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity

class HabitNavigator {
    lateinit var context: Context

    /** The habit's settings: its daily goal and preferred days. */
    fun openEditHabit(habit: Habit) {
        context.startActivity(Intent(context, HabitSettingsDetailActivity::class.java).putExtra("extra_habit", habit))
    }
}
