/*
 * Builds the Go settings presenter by hand and fills its fields. Some objects are shared across
 * those fields. One UserProfile is used as the band device's appConfig, the model's userProfile
 * and the presenter's profile. The goDevice is both the model's device and the syncHandler. One
 * set of command intents goes to both the model and the connector. Those shared objects must be
 * built before the presenter's apply block uses them.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.view

import app.analytics.events.AnalyticsTracker
import app.android.common.core.user.UserProfile
import app.android.devices.bluetooth.device.zallafen.sdk.device.go.connection.ZallaFenGoConnector
import app.android.main.presentation.screen.device.zallafen.go.settings.model.GoHealthModel
import app.android.main.presentation.screen.widget.dialog.StepSensor
import app.dialog.DialogFactory
import app.di.component.ActivityComponent
import app.explore.events.AppNavigator
import app.format.TimestampFormatter
import app.permission.PermissionRequester
import velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.presenter.ZallaFenGoSettingsPresenter
import zallafen.go.device.ZallaFenGoCommandIntents
import zallafen.go.device.ZallaFenGoDevice
import zallafen.go.device.ZallaFenGoEventRelay
import zallafen.go.device.ZallaFenGoServiceIntents

/** Gives the Go settings screen its presenter, built from the activity component. */
fun ActivityComponent.inject(activity: ZallaFenGoSettingsActivity) {
    val app = appComponent
    // This single instance is read and written through three fields below. A value stored through
    // one of them is seen by the others.
    val profile = UserProfile().apply {
        context = activity
        resourceRetriever = app.resourceProvider()
    }
    // The same object becomes the model's device and the presenter's syncHandler.
    val goDevice = ZallaFenGoDevice().apply {
        stringResolver = app.resourceProvider()
        appConfig = profile
        packageManager = activity.packageManager
    }
    // The model and the connector both take this object. Both therefore build on one
    // ZallaFenGoServiceIntents bound to this activity.
    val intents = ZallaFenGoCommandIntents().apply {
        serviceIntents = ZallaFenGoServiceIntents().apply { context = activity }
    }
    activity.accentColor = app.accentColor()
    // accentColor is lateinit in the presenter, and every dialog it builds reads it. It must be
    // set here, before any click handler runs.
    activity.presenter = ZallaFenGoSettingsPresenter().apply {
        context = activity
        accentColor = app.accentColor()
        stepsProvider = app.accentColor()
        stringProvider = app.resourceProvider()
        dateFormatter = TimestampFormatter()
        // The presenter's onHeartRateInfoClicked builds its info dialog through this factory.
        settings = DialogFactory().apply {
            this.activity = activity
            accentColor = app.accentColor()
            textProvider = app.resourceProvider()
        }
        this.profile = profile
        model = GoHealthModel().apply {
            device = goDevice
            userProfile = profile
            commandIntents = intents
            context = activity
        }
        analytics = AppNavigator().apply { this.activity = activity }
        deviceManager = ZallaFenGoEventRelay()
        recordStore = AnalyticsTracker(activity)
        // onSyncClicked asks for the location permissions through this requester, which holds the
        // activity.
        dataStore = PermissionRequester().apply { this.activity = activity }
        sensor = StepSensor().apply { context = activity }
        syncHandler = goDevice
        // onPermissionsResult switches call notifications through connector.zallaFenGo.
        connector = ZallaFenGoConnector().apply {
            context = activity
            commandIntents = intents
        }
        packageManager = activity.packageManager
    }
}
