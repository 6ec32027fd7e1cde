package velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view

import android.content.Intent
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.android.common.core.user.UserProfile
import app.dialog.DialogFactory
import app.di.component.ActivityComponent
import velrato.android.devices.zallafen.structure.domain.model.device.bus.ZallaFenDeviceBus
import zallafen.band.service.UnreachableBandService
import velrato.android.virtuagym.structure.presentation.screen.zallafen.bus.ZallaFenSettingsBus
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.presenter.ZallaFenOneSettingsModel
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.presenter.ZallaFenOneSettingsPresenter
import zallafen.band.service.ServiceIntentProvider
import zallafen.one.device.ZallaFenOneCommandIntents
import zallafen.one.device.ZallaFenOneDevice

/** Gives the One settings screen its presenter, built from the activity component. */
fun ActivityComponent.inject(activity: ZallaFenOneSettingsActivity) {
    val app = appComponent
    val profile = UserProfile().apply {
        context = activity
        resourceRetriever = app.resourceProvider()
    }
    activity.accentColor = app.accentColor()
    activity.presenter = ZallaFenOneSettingsPresenter().apply {
        context = activity
        deviceManager = profile
        model = ZallaFenOneSettingsModel(ZallaFenOneDevice().apply {
            stringResolver = app.resourceProvider()
            appConfig = profile
            packageManager = activity.packageManager
        })
        deviceBus = ZallaFenDeviceBus()
        settingsBus = ZallaFenSettingsBus()
        commandIntents = ZallaFenOneCommandIntents().apply {
            serviceIntents = object : ServiceIntentProvider() {
                override fun getServiceIntent(): Intent = Intent(activity, UnreachableBandService::class.java)
            }
        }
        primaryColor = app.primaryColor()
        stringProvider = app.resourceProvider()
        dialogFactory = DialogFactory().apply {
            this.activity = activity
            accentColor = app.accentColor()
            textProvider = app.resourceProvider()
        }
        analyticsInteractor = AnalyticsTracker(activity)
    }
}

/** Tracks the screen view under its screen name. */
fun AnalyticsTracker.logScreenView(screen: ScreenName) = trackScreen(screen)
