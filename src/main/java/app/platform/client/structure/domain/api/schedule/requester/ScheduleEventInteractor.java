// Sends the schedule requests (a club's schedules, a day's events) through the app's API client and parses the answers.
package app.platform.client.structure.domain.api.schedule.requester;

import java.util.List;

import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.network.parsing.ParseFunc;
import app.platform.client.structure.domain.api.schedule.request.EventDetailRequestBody;
import app.platform.client.structure.domain.api.schedule.request.ScheduleListRequest;
import app.platform.client.structure.domain.api.schedule.response.EventApiResponseParser;
import app.platform.client.structure.domain.api.schedule.response.ScheduleApiResponseParser;
import app.units.Timestamp;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import rx.Single;

public final class ScheduleEventInteractor {
    public ReadOnlyTestAccountInterceptor apiClient;
    public EventApiResponseParser eventApiResponseParser;
    public ScheduleApiResponseParser scheduleApiResponseParser;

    /** The schedules of a club, deleted ones included (the presenter drops those). */
    public Single<List<ScheduleJsonModel>> getSchedules(long clubId) {
        return apiClient.toObservable(new ScheduleListRequest(clubId))
                .map(new ParseFunc<ScheduleJsonModel>(scheduleApiResponseParser));
    }

    /** The events of one day of a club's schedule. */
    public Single<List<ScheduleEventJsonModel>> getEvents(long clubId, Timestamp day, long scheduleId) {
        return apiClient.toObservable(new EventDetailRequestBody(clubId, day, scheduleId, null))
                .map(new ParseFunc<ScheduleEventJsonModel>(eventApiResponseParser));
    }
}
