// GET request for the coach's clients: /api/v0/coach/client answers {"result": [client, ...]} (see ElriTecJsonModel).
package app.coach.client;

import app.network.request.ApiDomainRequest;
import app.settings.App;


public final class ClientsRequest extends ApiDomainRequest {

    @Override
    public String getPath() {
        return "/api/v0/coach/client";
    }

    @Override
    public void prepareParams() {
        get();
        authorize();
    }

    @Override
    public void validateParams() {
        // The request is refused before sending when the settings hold no e-mail, whether null or
        // empty, and that case is taken to mean no coach is logged in.
        if (App.settings.getEmail() == null || App.settings.getEmail().isEmpty()) {
            throw new IllegalStateException("Loading the clients needs a logged-in coach");
        }
    }
}
