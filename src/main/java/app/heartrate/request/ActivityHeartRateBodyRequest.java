/*
 * Posts heart rate data for an activity. The path is built from the session body's activityId and
 * tagged with the primary club, and the same body object is sent as the JSON payload.
 */
package app.heartrate.request;

import android.net.Uri;

import java.util.Locale;

import app.api.request.JsonPostRequest;
import app.settings.App;

import app.heartrate.request.body.ActivityHeartRateSessionBody;

import org.json.JSONObject;

/**
 * Request which is used for submitting new activities heart rate data.
 *
 */
public final class ActivityHeartRateBodyRequest extends JsonPostRequest {
    public final ActivityHeartRateSessionBody requestBody;

    public ActivityHeartRateBodyRequest(ActivityHeartRateSessionBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        Locale locale = Locale.ENGLISH;
        // For example, an activityId of 42 gives the path activity/42/heart_rate.
        String path = String.format(locale, "activity/%s/heart_rate", requestBody.activityId);
        // The club is read on every call, so a later change of primary club applies to URLs built
        // afterwards.
        long primaryClub = App.settings.getPrimaryClub();
        return Uri.parse(path).buildUpon()
                        .appendQueryParameter("act_as_club", String.valueOf(primaryClub))
                        .build()
                        .toString();
    }

    @Override
    public JSONObject getRequestBody() {
        return requestBody;
    }
}
