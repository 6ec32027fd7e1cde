// The body of a device registration: the phone's push registration token and, once registered, the server's guid.
package app.device.registration.body;

import org.json.JSONException;

import app.api.body.JsonRequestBody;
import notification.StringPair;

/** Built from the stored registration: the token as its title, the remote guid (may be null) as its body. */
public final class RegistrationRequestBody extends JsonRequestBody {

    public final String remoteGuid;

    public RegistrationRequestBody(StringPair registration) {
        this.remoteGuid = registration.body;
        try {
            put("registration_token", registration.title);
            put("platform", "android");
            if (remoteGuid != null) {
                put("device_registration_guid", remoteGuid);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
