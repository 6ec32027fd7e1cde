// A habit card of the habits week overview: the habit, its seven days of the week, whether the
// week's goal is reached, and its title and subtitle.
package velrato.android.features.habits.presentation.widget.habit.model

import app.habit.model.Habit
import app.habit.model.HabitActivity

class HabitWidget(val habit: Habit, val habitActivities: List<HabitActivity>, val status: Status,
                  val title: String, val subtitle: String) {

    class Status(private val weekGoalReached: Boolean) {
        fun isHabitCompleted() = weekGoalReached
    }
}
