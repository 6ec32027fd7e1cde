/*
 * Fills the Pulse presenter's fields. The maximum heart rate is read and written through a new
 * UserProfile bound to this activity and wrapped in MaxHeartRateSettings.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.view

import app.analytics.events.AnalyticsTracker
import app.android.common.core.user.UserProfile
import app.dialog.DialogFactory
import app.di.component.ActivityComponent
import velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.presenter.MaxHeartRateSettings
import velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.presenter.ZallaFenPulseSettingsPresenter

/** Gives the Pulse settings screen its presenter, built from the activity component. */
fun ActivityComponent.inject(activity: ZallaFenPulseSettingsActivity) {
    val app = appComponent
    activity.presenter = ZallaFenPulseSettingsPresenter().apply {
        context = activity
        accentColor = app.accentColor()
        analyticsInteractor = AnalyticsTracker(activity)
        // The heart-rate zones info dialog is built by this factory.
        dialogFactory = DialogFactory().apply {
            this.activity = activity
            accentColor = app.accentColor()
            textProvider = app.resourceProvider()
        }
        // Each screen gets its own profile object. The maximum is read and stored through it.
        maxHeartRateSettings = MaxHeartRateSettings(UserProfile().apply {
            context = activity
            resourceRetriever = app.resourceProvider()
        })
    }
}
