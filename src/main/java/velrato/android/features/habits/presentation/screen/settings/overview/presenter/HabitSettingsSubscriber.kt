// Hands the loaded rows of the habit settings list to the view.
package velrato.android.features.habits.presentation.screen.settings.overview.presenter

import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem

class HabitSettingsSubscriber(private val presenter: HabitSettingsPresenter) : (List<HabitSettingsItem>) -> Unit {
    override fun invoke(items: List<HabitSettingsItem>) {
        presenter.view.updateItems(items)
    }
}
