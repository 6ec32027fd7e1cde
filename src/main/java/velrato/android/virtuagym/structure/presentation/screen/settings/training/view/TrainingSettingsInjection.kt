// Gives the training settings screen its presenter and audio preferences, built from the activity component.
package velrato.android.virtuagym.structure.presentation.screen.settings.training.view

import app.analytics.events.AnalyticsTracker
import app.di.component.ActivityComponent
import app.display.DisplayDensityInteractor
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter

/**
 * Builds a new presenter on every call and sets both of its dependencies inside apply before the
 * activity gets it. The tracker is built from appComponent's context rather than from the
 * activity.
 */
fun ActivityComponent.inject(activity: TrainingSettingsActivity) {
    activity.presenter = TrainingSettingsPresenter().apply {
        displayDensityInteractor = DisplayDensityInteractor()
        analyticsTracker = AnalyticsTracker(appComponent.context())
    }
    // AudioPreferences is created here as well, so each injected activity gets its own instance.
    activity.audioPreferences = AudioPreferences()
}
