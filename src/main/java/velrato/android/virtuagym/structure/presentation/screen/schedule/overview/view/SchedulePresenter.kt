// The schedule screen's own presenter: it holds the screen and reports its views to analytics; the hosted fragment loads the schedule.
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view

import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName

class SchedulePresenter(private val analyticsInteractor: AnalyticsTracker) {

    /** The screen shown; set once it is created. */
    var screen: ScheduleActivity? = null

    fun setView(view: ScheduleActivity) {
        screen = view
    }

    fun trackScreenView() {
        analyticsInteractor.trackScreen(ScreenName.SCHEDULE_OVERVIEW)
    }
}
