package app.schedule.data.request;

import app.network.request.ApiDomainRequest;

import android.net.Uri;


/**
 * Cancels the member's booking of (or place on the waiting list of) an event of a club's schedule:
 * DELETE /api/v1/club/{clubId}/events/{eventId}/join, with late=1 for a late cancellation, which
 * the club takes after its cancellation deadline (the credits of the class are not given back).
 */
public final class EventCancelRequestBody extends ApiDomainRequest {
    public final String eventId;
    public final long clubId;
    public final boolean late;

    public EventCancelRequestBody(String eventId, long clubId, boolean late) {
        this.eventId = eventId;
        this.clubId = clubId;
        this.late = late;
    }

    @Override
    public String getPath() {
        Uri.Builder builder = new Uri.Builder().path("/api/v1/club/" + clubId + "/events/" + eventId + "/join");
        if (late) {
            builder.appendQueryParameter("late", "1");
        }
        return builder.build().toString();
    }

    @Override
    public void prepareParams() {
        delete();
        authorize();
    }

    @Override
    public void validateParams() {
        if (eventId == null || eventId.isEmpty()) {
            throw new IllegalArgumentException("A cancellation names the event");
        }
    }
}
