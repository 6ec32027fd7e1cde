// A coach adds a new client: POST /api/v0/coach/client with the client's fields as the client API names them (see ElriTecJsonModel); the answer is {"result": client}.
package app.coach.client;

import org.json.JSONObject;

import app.network.request.ApiRequest;
import app.server.ApiEndpoints;
import app.settings.App;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class NewClientRequest extends ApiRequest {

    public final JSONObject client;

    public NewClientRequest(JSONObject client) {
        this.client = client;
    }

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
        post(RequestBody.create(client.toString(), MediaType.get("application/json; charset=utf-8")));
        header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
    }

    @Override
    public void validateParams() {
        if (client.optString("firstname").isEmpty() || client.optString("lastname").isEmpty()) {
            throw new IllegalStateException("A new client needs a first and a last name");
        }
    }
}
