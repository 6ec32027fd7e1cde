// A coach's request about a client whose account is not activated yet: POST /api/v0/coach/client/{member}/invite sends the client the invitation e-mail, POST /api/v0/coach/client/{member}/activate activates the client's account at once. Either answers {"result": client}.
package app.coach.client;

import app.network.request.ApiRequest;
import app.server.ApiEndpoints;
import app.settings.App;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ClientActivationRequest extends ApiRequest {

    public static final String INVITE = "invite";
    public static final String ACTIVATE = "activate";

    public final long memberId;
    public final String action;

    public ClientActivationRequest(long memberId, String action) {
        this.memberId = memberId;
        this.action = action;
    }

    @Override
    public String getBaseUrl() {
        ApiEndpoints endpoints = new ApiEndpoints();
        endpoints.resourceRetriever = AppComponents.getAppComponent().resourceProvider();
        return endpoints.getApiDomain();
    }

    @Override
    public String getPath() {
        return "/api/v0/coach/client/" + memberId + "/" + action;
    }

    @Override
    public void prepareParams() {
        post(RequestBody.create("{}", MediaType.get("application/json; charset=utf-8")));
        header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
    }

    @Override
    public void validateParams() {
        if (memberId <= 0L || !(INVITE.equals(action) || ACTIVATE.equals(action))) {
            throw new IllegalStateException("A client's activation needs the client's member id and invite or activate");
        }
    }
}
