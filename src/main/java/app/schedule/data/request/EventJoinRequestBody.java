/*
 * Builds the join request's path from the club and event ids, posts the body's JSON with an
 * authorization, and rejects an empty event id before sending.
 */
package app.schedule.data.request;

import app.network.request.ApiDomainRequest;

import android.net.Uri;

import app.schedule.data.body.EventJoinBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Books an event of a club's schedule for the member: POST /api/v1/club/{clubId}/events/{eventId}/join
 * with the join body; the answer is the booked event.
 */
public final class EventJoinRequestBody extends ApiDomainRequest {
    public final String eventId;
    public final long clubId;
    public final EventJoinBody body;

    public EventJoinRequestBody(String eventId, long clubId, EventJoinBody body) {
        this.eventId = eventId;
        this.clubId = clubId;
        this.body = body;
    }

    @Override
    public String getPath() {
        // Uri.Builder.path keeps slashes and encodes other characters, so with clubId 12 and
        // eventId "e7" the path is /api/v1/club/12/events/e7/join.
        return new Uri.Builder().path("/api/v1/club/" + clubId + "/events/" + eventId + "/join").build().toString();
    }

    @Override
    public void prepareParams() {
        post(RequestBody.create(MediaType.parse("application/json"), body.toJson()));
        authorize();
    }

    @Override
    public void validateParams() {
        // Without this check, a null id would be concatenated into the path as "null".
        if (eventId == null || eventId.isEmpty()) {
            throw new IllegalArgumentException("A join names the event");
        }
    }
}
