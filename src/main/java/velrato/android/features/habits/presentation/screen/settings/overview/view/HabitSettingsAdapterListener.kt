// Passes the habit settings list's taps to the screen's presenter.
package velrato.android.features.habits.presentation.screen.settings.overview.view

import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem

/**
 * Forwards row events to the presenter of the activity it was built with, passing only each row's
 * habit.
 */
class HabitSettingsAdapterListener(val activity: HabitSettingsActivity) {

    fun onHabitClicked(item: HabitSettingsItem) {
        activity.presenter.onHabitClicked(item.habit)
    }

    /**
     * enabled is the switch's new state.
     */
    fun onHabitSwitched(item: HabitSettingsItem, enabled: Boolean) {
        activity.presenter.onHabitEnabledChanged(item.habit, enabled)
    }
}
