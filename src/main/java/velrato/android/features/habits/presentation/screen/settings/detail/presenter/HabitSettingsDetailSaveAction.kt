// Closes a habit's settings screen once the changed habit is stored.
package velrato.android.features.habits.presentation.screen.settings.detail.presenter

import app.habit.model.Habit

class HabitSettingsDetailSaveAction(private val presenter: HabitSettingsDetailPresenter) : (Habit) -> Unit {
    override fun invoke(habit: Habit) {
        presenter.view.finishScreen()
    }
}
