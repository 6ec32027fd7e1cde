// A new coach's registration: POST /api/v0/coach/registration with the coach's details (names, gender, phone, business name) and the coach survey's answers; the answer is {"result": coach profile}.
package app.register.coach;

import app.network.request.ApiDomainRequest;
import org.json.JSONObject;



public final class CoachRegistrationRequest extends ApiDomainRequest {

    public final JSONObject registration;

    public CoachRegistrationRequest(JSONObject registration) {
        this.registration = registration;
    }

    @Override
    public String getPath() {
        return "/api/v0/coach/registration";
    }

    @Override
    public void prepareParams() {
        post(json(registration.toString()));
        authorize();
    }

    @Override
    public void validateParams() {
        if (registration.optString("firstname").isEmpty() || registration.optString("business_name").isEmpty()) {
            throw new IllegalStateException("A coach registers with a name and a business name");
        }
    }
}
