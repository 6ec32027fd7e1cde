// Presenter of the schedule event detail's buttons: books the shown event through the event
// detail presenter, or cancels its booking (at once, after the view's confirmation, or late).
package app.schedule.detail.presenter

import app.analytics.events.AnalyticsTracker
import app.api.response.ApiResponse
import app.fitness.feature.activity.presentation.screen.activities.browser.EntryPoint
import app.navigation.links.ExternalLinkLauncher
import app.network.NetworkDetector
import app.network.request.ApiRequest
import rx.Single
import schedule.ScheduleEvent
import velrato.android.virtuagym.structure.domain.model.event.ScheduleEventState

class ScheduleEventDetailPresenter(
    /** Loads the event and books it; a cancellation goes through its join flow too. */
    val eventDetailPresenter: EventDetailPresenter,
    val view: View,
    val networkDetector: NetworkDetector
) {

    interface View {
        /** Asks whether to cancel the booking; a yes runs [cancelBooking]. */
        fun showCancellationConfirmation()

        /** Tells that the free cancellation has passed; a yes runs [cancelLate]. */
        fun showLateCancellation()

        fun showNoNetwork()
    }

    val scheduleEvent: ScheduleEvent?
        get() = eventDetailPresenter.scheduleEvent

    val analyticsInteractor: AnalyticsTracker
        get() = eventDetailPresenter.analyticsInteractor

    val externalActionHandler: ExternalLinkLauncher
        get() = eventDetailPresenter.externalLinkLauncher

    /** What the booking button does, from the booking status of the last load. */
    val eventState: ScheduleEventState
        get() = ScheduleEventState.of(eventDetailPresenter.eventState)

    val clubId: Long
        get() = eventDetailPresenter.view.clubId

    fun bookEvent() = eventDetailPresenter.joinEvent()

    /**
     * Runs a cancellation for the shown event: the club event sync follows, and the screen closes
     * telling the diary the event was cancelled (an error reloads the event).
     */
    fun executeAction(action: (String) -> Single<ApiResponse>) =
        eventDetailPresenter.executeJoin(EntryPoint.EVENT_CANCELLED, action)

    fun cancelBooking() = executeAction(ScheduleEventPrimaryAction(this))

    fun cancelLate() = executeAction(ScheduleEventSecondaryAction(this))

    fun execute(request: ApiRequest): Single<ApiResponse> =
        eventDetailPresenter.scheduleEventRetrieveInteractor.scheduleRequester.apiClient.execute(request)
}
