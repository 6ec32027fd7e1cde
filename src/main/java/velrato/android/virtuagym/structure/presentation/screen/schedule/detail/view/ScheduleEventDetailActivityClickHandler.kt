/*
 * Routes a view click to one of two behaviours, chosen by the integer `type` given at
 * construction. Type 0 logs a link-click analytics event for the current event's price and opens
 * its target link. Type 1 first checks connectivity, then runs the booking step that matches the
 * presenter's current `eventState`. Every value is read from `activity.presenter` at click time,
 * so its `scheduleEvent` and `eventState` must be set before a click arrives. Any other `type`
 * throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view

import android.net.Uri
import android.view.View
import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsParameters
import app.analytics.events.ParameterName
import app.units.Timestamp
import velrato.android.virtuagym.structure.domain.model.event.ScheduleEventState.BOOKED
import velrato.android.virtuagym.structure.domain.model.event.ScheduleEventState.BOOKED_SCHEDULED_CANCELABLE
import velrato.android.virtuagym.structure.domain.model.event.ScheduleEventState.BOOKED_SCHEDULED_NOT_CANCELABLE
import velrato.android.virtuagym.structure.domain.model.event.ScheduleEventState.BOOKING_OPEN
import velrato.android.virtuagym.structure.domain.model.event.ScheduleEventState.GROUP_WAITING_LIST
import app.schedule.detail.presenter.ScheduleEventPrimaryAction
import app.schedule.detail.presenter.ScheduleEventSecondaryAction

class ScheduleEventDetailActivityClickHandler(
    val type: Int,
    private val activity: ScheduleEventDetailActivity,
): (View) -> Unit {

    override fun invoke(it: View) {
        when(type) {
            0 -> {
                with(activity.presenter) {
                    val eventPrice = scheduleEvent?.eventPrice
                    if (eventPrice != null) {
                        val parameters = AnalyticsParameters()
                        parameters.add(ParameterName.CONTENT_NAME, eventPrice.contentName)
                        parameters.add(ParameterName.TARGET_LINK, eventPrice.targetLink)
                        analyticsInteractor.trackEvent(ActionEvent.ACTION_EVENT_LINK_CLICK, parameters.parameters)

                        // A link with no scheme yields null, which becomes empty and so goes to
                        // `openUri`; the "http" prefix test sends both http and https links to
                        // `openUrl`.
                        val scheme = Uri.parse(eventPrice.targetLink).scheme ?: ""

                        if (scheme.startsWith("http")) {
                            externalActionHandler.openUrl(eventPrice.targetLink)
                        } else {
                            externalActionHandler.openUri(eventPrice.targetLink)
                        }
                    }
                }
            }
            1 -> {
                with(activity.presenter) {
                    if(networkDetector.hasInternetConnection()) {
                        when (eventState) {
                            BOOKING_OPEN -> bookEvent()
                            BOOKED -> executeAction(ScheduleEventPrimaryAction(this))
                            BOOKED_SCHEDULED_CANCELABLE, GROUP_WAITING_LIST -> {
                                // These states require `scheduleEvent` and its
                                // `cancellationPeriod` to be non-null, or the `!!` throws; a
                                // period of -1 ms marks it as unknown.
                                val event = scheduleEvent!!
                                val isCancellationPeriodUnknown = event.cancellationPeriod!!.getMillis() == -1L
                                // cancelling is only confirmed directly before the start minus the cancellation period
                                val isBeforeCancellationDeadline = Timestamp.now().getMillis() < event.startTime.getMillis() - event.cancellationPeriod!!.getMillis()
                                // Example: with a start of 10:00 and a two-hour period, the
                                // confirmation shows only before 08:00. A later click, or an
                                // unknown period, shows the late-cancellation view instead.
                                if (!isCancellationPeriodUnknown && isBeforeCancellationDeadline) {
                                    view.showCancellationConfirmation()
                                } else {
                                    view.showLateCancellation()
                                }
                            }
                            BOOKED_SCHEDULED_NOT_CANCELABLE -> executeAction(ScheduleEventSecondaryAction(this))
                            else -> {}
                        }
                    } else {
                        view.showNoNetwork()
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
