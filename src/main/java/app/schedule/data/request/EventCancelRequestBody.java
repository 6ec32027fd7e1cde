package app.schedule.data.request;

import android.net.Uri;

import app.network.request.ApiRequest;
import app.server.ApiEndpoints;
import app.settings.App;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;
import okhttp3.Credentials;

/**
 * Cancels the member's booking of (or place on the waiting list of) an event of a club's schedule:
 * DELETE /api/v1/club/{clubId}/events/{eventId}/join, with late=1 for a late cancellation, which
 * the club takes after its cancellation deadline (the credits of the class are not given back).
 */
public final class EventCancelRequestBody extends ApiRequest {
    public final String eventId;
    public final long clubId;
    public final boolean late;

    public EventCancelRequestBody(String eventId, long clubId, boolean late) {
        this.eventId = eventId;
        this.clubId = clubId;
        this.late = late;
    }

    @Override
    public String getBaseUrl() {
        ApiEndpoints endpoints = new ApiEndpoints();
        endpoints.resourceRetriever = AppComponents.getAppComponent().resourceProvider();
        return endpoints.getApiDomain();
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
        header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
    }

    @Override
    public void validateParams() {
        if (eventId == null || eventId.isEmpty()) {
            throw new IllegalArgumentException("A cancellation names the event");
        }
    }
}
