// Maps the loaded habits to the rows of the habit settings list.
package velrato.android.module.habits.settings.domain.interactor

import app.habit.model.Habit
import rx.functions.Func1
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem

class GetHabitsFunc(private val interactor: HabitsSettingsInteractor) : Func1<List<Habit>, List<HabitSettingsItem>> {
    override fun call(habits: List<Habit>): List<HabitSettingsItem> = habits.map { interactor.toItem(it) }
}
