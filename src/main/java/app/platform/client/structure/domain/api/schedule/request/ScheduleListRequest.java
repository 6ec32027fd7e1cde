// GET request for the schedules (timetables) of a club.
package app.platform.client.structure.domain.api.schedule.request;

import android.net.Uri;

import app.network.request.ApiRequest;
import app.server.ApiEndpoints;
import app.settings.App;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

import okhttp3.Credentials;

/**
 * GET /api/v1/club/{clubId}/schedules; the answer is {"results": [schedule, ...]} (see
 * ScheduleJsonModel).
 */
public final class ScheduleListRequest extends ApiRequest {
    public final long clubId;

    public ScheduleListRequest(long clubId) {
        this.clubId = clubId;
    }

    @Override
    public String getBaseUrl() {
        ApiEndpoints endpoints = new ApiEndpoints();
        endpoints.resourceRetriever = AppComponents.getAppComponent().resourceProvider();
        return endpoints.getApiDomain();
    }

    @Override
    public String getPath() {
        return new Uri.Builder().path("/api/v1/club/" + clubId + "/schedules").build().toString();
    }

    @Override
    public void prepareParams() {
        get();
        header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
    }

    @Override
    public void validateParams() {
        if (clubId <= 0) {
            throw new IllegalStateException("Loading schedules needs a club id");
        }
    }
}
