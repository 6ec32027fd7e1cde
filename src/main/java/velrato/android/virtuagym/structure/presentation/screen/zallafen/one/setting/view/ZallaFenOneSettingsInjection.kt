/*
 * Builds the One settings presenter by hand. One UserProfile serves as the presenter's and the
 * model's deviceManager and as the band device's appConfig. Several fields receive objects whose
 * types differ from what their names suggest. The profile field gets the primary colour, connector
 * gets an AnalyticsTracker and model.view gets the band device. The presenter's primaryColor and
 * analyticsInteractor getters read two of these back. The band's service intent always targets
 * ZallaFenOneService.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view

import android.content.Intent
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.android.common.core.user.UserProfile
import app.android.devices.bluetooth.connection.state.SyncManager
import app.android.devices.bluetooth.device.zallafen.sdk.device.one.NeoSensor
import app.android.devices.bluetooth.device.zallafen.sdk.device.one.ZallaFenAnalytics
import app.android.main.presentation.screen.device.zallafen.event.SyncHandler
import app.android.main.presentation.screen.device.zallafen.one.settings.model.ZallaFenModel
import app.di.component.ActivityComponent
import app.explore.events.AppNavigator
import app.format.TimestampFormatter
import velrato.android.devices.zallafen.structure.domain.model.device.bus.ZallaFenDeviceBus
import velrato.android.features.zallafen.domain.model.jstyle.device.one.ZallaFenOneService
import velrato.android.virtuagym.structure.presentation.screen.zallafen.bus.ZallaFenSettingsBus
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.presenter.ZallaFenOneSettingsPresenter
import zallafen.band.service.ServiceIntentProvider
import zallafen.one.device.ZallaFenOneCommandIntents
import zallafen.one.device.ZallaFenOneDevice

/** Gives the One settings screen its presenter, built from the activity component. */
fun ActivityComponent.inject(activity: ZallaFenOneSettingsActivity) {
    val app = appComponent
    // Shared by the presenter, the model and the device below, so a value saved through one is
    // read by the others.
    val profile = UserProfile().apply {
        context = activity
        resourceRetriever = app.resourceProvider()
    }
    val intents = ZallaFenOneCommandIntents().apply {
        // Each call builds a new explicit Intent to ZallaFenOneService from this activity.
        // NeoSensor receives it through commandIntents.
        serviceIntents = object : ServiceIntentProvider() {
            override fun getServiceIntent(): Intent = Intent(activity, ZallaFenOneService::class.java)
        }
    }
    activity.accentColor = app.accentColor()
    activity.presenter = ZallaFenOneSettingsPresenter().apply {
        context = activity
        deviceManager = profile
        model = ZallaFenModel().apply {
            sensor = NeoSensor().apply {
                context = activity
                commandIntents = intents
            }
            deviceManager = profile
            // The name dialog reads this device's storedName. The ZallaFenModel.device extension
            // returns it only when its macAddress is set.
            view = ZallaFenOneDevice().apply {
                stringResolver = app.resourceProvider()
                appConfig = profile
                packageManager = activity.packageManager
            }
            syncManager = SyncManager()
            recordStore = profile.distanceUnit
        }
        syncHandler = SyncHandler()
        deviceBus = ZallaFenDeviceBus()
        // The bus's subjects are companion fields taken from SyncHandler, so every instance sees
        // the same values.
        settingsBus = ZallaFenSettingsBus()
        // The presenter's dialogs read their tint from settings.color.
        settings = app.accentColor()
        // This is read back through the presenter's primaryColor.
        this.profile = app.primaryColor()
        dateFormatter = TimestampFormatter()
        stringProvider = app.resourceProvider()
        stepsProvider = AppNavigator().apply { this.activity = activity }
        // This is read back through the presenter's analyticsInteractor.
        connector = AnalyticsTracker(activity)
        analytics = ZallaFenAnalytics()
    }
}

/** Tracks the screen view under its screen name. */
fun AnalyticsTracker.logScreenView(screen: ScreenName) = trackScreen(screen)
