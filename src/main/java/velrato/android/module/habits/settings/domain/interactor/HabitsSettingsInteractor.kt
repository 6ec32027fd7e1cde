// Builds the rows of the habit settings list: each habit with its daily goal.
package velrato.android.module.habits.settings.domain.interactor

import app.habit.HabitInteractor
import app.habit.model.Habit
import app.habit.model.HabitType
import app.resources.ResourceProvider
import velrato.android.features.habits.R
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem

class HabitsSettingsInteractor {
    lateinit var habitInteractor: HabitInteractor
    lateinit var resourceProvider: ResourceProvider

    /** The habit's row: its daily goal with its unit, e.g. "10000 steps". */
    fun toItem(habit: Habit): HabitSettingsItem {
        val unitResId = when (habit.type) {
            HabitType.STEPS -> R.plurals.steps_only_text
            HabitType.CARDIO -> R.plurals.duration_minutes_only_text
            else -> R.plurals.sets_only_text
        }
        val goal = habit.goal.toInt()
        return HabitSettingsItem(habit, "$goal ${resourceProvider.getResources().getQuantityString(unitResId, goal)}")
    }
}
