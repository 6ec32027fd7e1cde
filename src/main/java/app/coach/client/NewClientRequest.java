// A coach adds a new client: POST /api/v0/coach/client with the client's fields as the client API names them (see ElriTecJsonModel); the answer is {"result": client}.
package app.coach.client;

import app.network.request.ApiDomainRequest;
import org.json.JSONObject;



public final class NewClientRequest extends ApiDomainRequest {

    public final JSONObject client;

    public NewClientRequest(JSONObject client) {
        this.client = client;
    }

    @Override
    public String getPath() {
        return "/api/v0/coach/client";
    }

    @Override
    public void prepareParams() {
        post(json(client.toString()));
        authorize();
    }

    @Override
    public void validateParams() {
        if (client.optString("firstname").isEmpty() || client.optString("lastname").isEmpty()) {
            throw new IllegalStateException("A new client needs a first and a last name");
        }
    }
}
