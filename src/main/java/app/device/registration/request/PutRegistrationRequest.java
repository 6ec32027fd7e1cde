// Sends a new push registration token for this device's existing registration to the club API.
package app.device.registration.request;

import org.json.JSONObject;

import app.api.request.JsonPutRequest;
import app.device.registration.body.RegistrationRequestBody;

/** PUT device_registration/{guid}, the guid the server gave the registration. */
public final class PutRegistrationRequest extends JsonPutRequest {
    public final RegistrationRequestBody requestBody;

    public PutRegistrationRequest(RegistrationRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        return "device_registration/" + requestBody.remoteGuid;
    }

    @Override
    public JSONObject getRequestBody() {
        return requestBody;
    }
}
