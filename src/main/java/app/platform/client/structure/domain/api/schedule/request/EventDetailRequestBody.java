// GET request for a club's schedule events: one day of one schedule, or one event by its id.
package app.platform.client.structure.domain.api.schedule.request;

import app.network.request.ApiDomainRequest;
import android.net.Uri;

import app.units.Timestamp;


/**
 * GET /api/v1/club/{clubId}/events with the query parameters schedule_id, timestamp_start and
 * timestamp_end (the day, in seconds) and event_id, each only when given. The answer is
 * {"results": [event, ...]} (see ScheduleEventJsonModel).
 */
public final class EventDetailRequestBody extends ApiDomainRequest {
    public final long clubId;
    public final Timestamp day;
    public final Long scheduleId;
    public final String eventId;

    public EventDetailRequestBody(long clubId, Timestamp day, Long scheduleId, String eventId) {
        this.clubId = clubId;
        this.day = day;
        this.scheduleId = scheduleId;
        this.eventId = eventId;
    }

    @Override
    public String getPath() {
        Uri.Builder path = new Uri.Builder().path("/api/v1/club/" + clubId + "/events");
        // A schedule id of -1 or less stands for "no schedule chosen".
        if (scheduleId != null && scheduleId > 0) {
            path.appendQueryParameter("schedule_id", String.valueOf(scheduleId));
        }
        if (day != null) {
            path.appendQueryParameter("timestamp_start", String.valueOf(day.startOfDay().getSeconds()));
            path.appendQueryParameter("timestamp_end", String.valueOf(day.endOfDay().getSeconds()));
        }
        if (eventId != null) {
            path.appendQueryParameter("event_id", eventId);
        }
        return path.build().toString();
    }

    @Override
    public void prepareParams() {
        get();
        authorize();
    }

    @Override
    public void validateParams() {
        if (clubId <= 0) {
            throw new IllegalStateException("Loading schedule events needs a club id");
        }
    }
}
