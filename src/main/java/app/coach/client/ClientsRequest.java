// GET request for the coach's clients: /api/v0/coach/client answers {"result": [client, ...]} (see ElriTecJsonModel).
package app.coach.client;

import app.network.request.ApiRequest;
import app.server.ApiEndpoints;
import app.settings.App;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

import okhttp3.Credentials;

public final class ClientsRequest extends ApiRequest {

    @Override
    public String getBaseUrl() {
        ApiEndpoints endpoints = new ApiEndpoints();
        endpoints.resourceRetriever = AppComponents.getAppComponent().resourceProvider();
        return endpoints.getApiDomain();
    }

    @Override
    public String getPath() {
        return "/api/v0/coach/client";
    }

    @Override
    public void prepareParams() {
        get();
        header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
    }

    @Override
    public void validateParams() {
        if (App.settings.getEmail() == null || App.settings.getEmail().isEmpty()) {
            throw new IllegalStateException("Loading the clients needs a logged-in coach");
        }
    }
}
