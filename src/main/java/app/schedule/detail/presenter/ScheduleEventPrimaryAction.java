package app.schedule.detail.presenter;

import app.api.response.ApiResponse;
import app.schedule.data.request.EventCancelRequestBody;
import app.ui.extensions.ViewUtils;
import kotlin.jvm.functions.Function1;

/**
 * The booked event's primary action: cancels the member's booking (or place on the waiting list)
 * of the event of this guid, at the club the screen shows.
 */
public final class ScheduleEventPrimaryAction implements Function1<String, rx.Single<ApiResponse>> {
    public final ScheduleEventDetailPresenter presenter;

    public ScheduleEventPrimaryAction(ScheduleEventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public rx.Single<ApiResponse> invoke(String eventGuid) {
        return ViewUtils.applySchedulers(presenter.execute(new EventCancelRequestBody(eventGuid, presenter.getClubId(), false)));
    }
}
