package app.schedule.data.requester;

import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.platform.client.structure.domain.api.schedule.response.EventApiResponseParser;

/** Sends the event requests (detail, join) of a club's schedule and parses the event answers. */
public final class ScheduleRequester {
    public ReadOnlyTestAccountInterceptor apiClient;
    public EventApiResponseParser eventDetailApiResponseParser;
}
