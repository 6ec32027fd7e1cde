// A row of the habit settings list: the habit and its daily goal as shown.
package velrato.android.features.habits.presentation.screen.settings.overview.model

import app.habit.model.Habit

data class HabitSettingsItem(val habit: Habit, val goalText: String)
