// Presenter of the training settings screen: tracks the screen and stores the display density the user picks.
package velrato.android.ui.activity.presentation.screen.settings.training.presenter

import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.display.DisplayDensityInteractor

class TrainingSettingsPresenter {

    lateinit var view: TrainingSettingsView
    lateinit var displayDensityInteractor: DisplayDensityInteractor
    lateinit var analyticsTracker: AnalyticsTracker

    fun attachView(view: TrainingSettingsView) {
        this.view = view
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(ScreenName.SETTINGS_PLAYER)
    }

    interface TrainingSettingsView {
        fun updateDisplayDensityOption()
    }
}
