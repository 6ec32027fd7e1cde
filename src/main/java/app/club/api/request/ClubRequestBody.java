package app.club.api.request;

import android.net.Uri;

import app.network.request.ApiRequest;
import app.server.ApiEndpoints;
import app.settings.App;
import okhttp3.Credentials;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

/** GET /api/v1/club/{clubId}/info: the club's details, answered {"result": [club]} (see ClubV0JsonModel). */
public final class ClubRequestBody extends ApiRequest {
    public final Long clubId;

    public ClubRequestBody(Long clubId) {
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
        return new Uri.Builder().path("/api/v1/club/" + clubId + "/info").build().toString();
    }

    @Override
    public void prepareParams() {
        get();
        header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
    }

    @Override
    public void validateParams() {
        if (clubId == null) {
            throw new IllegalArgumentException("A club request names the club");
        }
    }
}
