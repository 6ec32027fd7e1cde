// Our requests to the API domain (the club backend): its address as the app's endpoints name it, JSON bodies, and the logged-in member's basic authentication.
package app.network.request;

import app.server.ApiEndpoints;
import app.settings.App;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class ApiDomainRequest extends ApiRequest {

    @Override
    public String getBaseUrl() {
        ApiEndpoints endpoints = new ApiEndpoints();
        endpoints.resourceRetriever = AppComponents.getAppComponent().resourceProvider();
        return endpoints.getApiDomain();
    }

    /** A JSON request body. */
    protected static RequestBody json(String body) {
        return RequestBody.create(body, MediaType.get("application/json; charset=utf-8"));
    }

    /** Signs the request in as the logged-in member. */
    protected void authorize() {
        header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
    }
}
