// A new coach's registration: POST /api/v0/coach/registration with the coach's details (names, gender, phone, business name) and the coach survey's answers; the answer is {"result": coach profile}.
package app.register.coach;

import org.json.JSONObject;

import app.network.request.ApiRequest;
import app.server.ApiEndpoints;
import app.settings.App;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class CoachRegistrationRequest extends ApiRequest {

    public final JSONObject registration;

    public CoachRegistrationRequest(JSONObject registration) {
        this.registration = registration;
    }

    @Override
    public String getBaseUrl() {
        ApiEndpoints endpoints = new ApiEndpoints();
        endpoints.resourceRetriever = AppComponents.getAppComponent().resourceProvider();
        return endpoints.getApiDomain();
    }

    @Override
    public String getPath() {
        return "/api/v0/coach/registration";
    }

    @Override
    public void prepareParams() {
        post(RequestBody.create(registration.toString(), MediaType.get("application/json; charset=utf-8")));
        header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
    }

    @Override
    public void validateParams() {
        if (registration.optString("firstname").isEmpty() || registration.optString("business_name").isEmpty()) {
            throw new IllegalStateException("A coach registers with a name and a business name");
        }
    }
}
