// A coach's request about a client whose account is not activated yet: POST /api/v0/coach/client/{member}/invite sends the client the invitation e-mail, POST /api/v0/coach/client/{member}/activate activates the client's account at once. Either answers {"result": client}.
package app.coach.client;

import app.network.request.ApiDomainRequest;


public final class ClientActivationRequest extends ApiDomainRequest {

    public static final String INVITE = "invite";
    public static final String ACTIVATE = "activate";

    public final long memberId;
    public final String action;

    public ClientActivationRequest(long memberId, String action) {
        this.memberId = memberId;
        this.action = action;
    }

    @Override
    public String getPath() {
        return "/api/v0/coach/client/" + memberId + "/" + action;
    }

    @Override
    public void prepareParams() {
        post(json("{}"));
        authorize();
    }

    @Override
    public void validateParams() {
        if (memberId <= 0L || !(INVITE.equals(action) || ACTIVATE.equals(action))) {
            throw new IllegalStateException("A client's activation needs the client's member id and invite or activate");
        }
    }
}
