// Registers this device (its push registration token) with the club API.
package app.device.registration.request;

import org.json.JSONObject;

import app.api.request.JsonPostRequest;
import app.device.registration.body.RegistrationRequestBody;

/** POST device_registration; the answer holds the new registration's device_registration_guid. */
public final class PostRegistrationRequest extends JsonPostRequest {
    public final RegistrationRequestBody requestBody;

    public PostRegistrationRequest(RegistrationRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        return "device_registration";
    }

    @Override
    public JSONObject getRequestBody() {
        return requestBody;
    }
}
