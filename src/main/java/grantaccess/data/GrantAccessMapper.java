/*
 * Parses the JSON body of an ApiResponse, reads result.access_until and wraps it as a Timestamp in
 * a GrantAccessResult. The static form lets the Rx mapper classes pass in the instance they hold.
 */
package grantaccess.data;

import app.api.response.ApiResponse;
import app.payment.PaymentState;
import app.units.Timestamp;
import app.util.CommonUtils;
import org.json.JSONException;
import org.json.JSONObject;
import user.profile.UserProfile;

public final class GrantAccessMapper {

    public UserProfile userDetails;
    public PaymentState paymentState;

    public static final GrantAccessResult toAccessResult(GrantAccessMapper mapper, ApiResponse apiResponse) {
        long accessUntil;
        try {
            JSONObject rootObject = new JSONObject(apiResponse.body);
            JSONObject jsonObject = rootObject.getJSONObject("result");
            accessUntil = jsonObject.getLong("access_until");
        } catch (JSONException ex) {
            CommonUtils.logThrowable(ex);
            accessUntil = 0;
        }
        return new GrantAccessResult(apiResponse, Timestamp.Companion.of(accessUntil));
    }

    public final long getAccessUntil() {
        // Returns the profile timestamp only when isMetric() is true, otherwise the constant 1; it
        // throws NullPointerException if userDetails was never set.
        return userDetails.isMetric() ? userDetails.getProfileTimestamp() : 1;
    }

    public static class GrantAccessResult {
        public final Timestamp accessUntil;

        /**
         * Only accessUntil is kept; the response argument is not stored.
         */
        public GrantAccessResult(ApiResponse apiResponse, Timestamp accessUntil) {
            this.accessUntil = accessUntil;
        }
    }
}
