/*
 * Wires the scale measurement activity by hand. One UserProfile, bound to the activity and the
 * app's resource provider, goes both to the activity and to the presenter, so both read the same
 * object. The presenter's store wraps the app database, and its analytics tracker is bound to the
 * activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view

import app.analytics.events.AnalyticsTracker
import app.di.component.ActivityComponent
import user.profile.UserProfile
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.ZallaFenOnyxMeasurementPresenter
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.presenter.ZallaFenOnyxMeasurementStore

/** Gives the scale measurement screen its presenter, built from the activity component. */
fun ActivityComponent.inject(activity: ZallaFenOnyxMeasurementActivity) {
    val app = appComponent
    val profile = UserProfile().apply {
        context = activity
        resourceRetriever = app.resourceProvider()
    }
    activity.userDetails = profile
    activity.presenter = ZallaFenOnyxMeasurementPresenter().apply {
        accentColor = app.accentColor()
        userProfile = profile
        store = ZallaFenOnyxMeasurementStore(app.database())
        analyticsInteractor = AnalyticsTracker(activity)
    }
}
