package activity.player.presenter

import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsParameters
import app.analytics.events.ParameterName

class TimelineDoneCoroutine(private val presenter: ActivityPlayerDataPresenter) {

    @Throws(Exception::class)
    suspend fun run() {
        // change done state and handle optional progress dialog
        val timelineId = presenter.selectedActivity.activity.id!!

        // read finish setting from current selected activity
        val finished = presenter.selectedActivity.isFinished

        // Done analytics are tracked only when marking finished, not when unmarking.
        if (finished) {
            val analyticsParameters = AnalyticsParameters()
            analyticsParameters.values[ParameterName.METHOD] = "timeline"
            presenter.analyticsInteractor.trackEvent(ActionEvent.ACTION_ACTIVITY_DONE,
                    analyticsParameters.values)
        }

        presenter.playerPresenter.changeDoneState2(timelineId, finished).awaitObservable()

        // The dialog shows only if the selected timeline still has the captured non-null id.
        presenter.runAfterDone(true) {
            // check that timeline activity was not changed during doneState change process
            if (presenter.selectedActivity.activity.id != null && timelineId == presenter.selectedActivity.activity.id) {
                presenter.view.showTimelineDoneDialog()
            }
        }
    }
}
