package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view

import app.analytics.events.AnalyticsTracker
import app.android.common.core.user.UserProfile
import app.dialog.DialogFactory
import app.di.component.ActivityComponent
import app.image.loader.ImageLoader
import app.server.ApiEndpoints
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter
import zallafen.go.device.ZallaFenGoEventRelay

/** Gives the heart-rate measuring screen its presenter and image loader. */
fun ActivityComponent.inject(activity: HeartRateMeasureActivity) {
    val app = appComponent
    activity.imageLoader = ImageLoader(activity).apply { urlConfig = ApiEndpoints() }
    activity.presenter = HeartRateMeasurePresenter().apply {
        this.activity = activity
        profile = UserProfile().apply {
            context = activity
            resourceRetriever = app.resourceProvider()
        }
        dialogFactory = DialogFactory().apply {
            this.activity = activity
            accentColor = app.accentColor()
            textProvider = app.resourceProvider()
        }
        analyticsInteractor = AnalyticsTracker(activity)
        // The heart rates the band reports while it measures.
        heartRateSource = ZallaFenGoEventRelay.heartRateSubject
    }
}
