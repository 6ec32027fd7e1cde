// What a habit's settings screen shows for its type: texts, the daily goal's range and unit, and
// whether it has preferred days.
package velrato.android.features.habits.presentation.screen.settings.detail.model

import app.dialog.picker.Increment
import app.habit.model.Habit

data class HabitSettingsDetailItem(
    val habit: Habit,
    val descriptionResId: Int,
    val adviceResId: Int,
    val minValue: Float,
    val maxValue: Float,
    val increment: Increment,
    val unitResId: Int,
    val hasPreferredDays: Boolean = true
)
