package app.schedule.detail.presenter;

import app.api.response.ApiResponse;
import app.schedule.data.request.EventCancelRequestBody;
import app.ui.extensions.ViewUtils;
import kotlin.jvm.functions.Function1;

/**
 * The booked event's secondary action, once the club takes no normal cancellation: a late
 * cancellation of the member's booking of the event of this guid.
 */
public final class ScheduleEventSecondaryAction implements Function1<String, rx.Single<ApiResponse>> {
    public final ScheduleEventDetailPresenter presenter;

    public ScheduleEventSecondaryAction(ScheduleEventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public rx.Single<ApiResponse> invoke(String eventGuid) {
        return ViewUtils.applySchedulers(presenter.execute(new EventCancelRequestBody(eventGuid, presenter.getClubId(), true)));
    }
}
