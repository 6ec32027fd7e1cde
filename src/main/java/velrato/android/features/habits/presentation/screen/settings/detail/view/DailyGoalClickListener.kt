// A tap on a habit's daily goal opens its picker.
package velrato.android.features.habits.presentation.screen.settings.detail.view

import android.view.View

class DailyGoalClickListener(private val activity: HabitSettingsDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.presenter.onDailyGoalClicked()
    }
}
