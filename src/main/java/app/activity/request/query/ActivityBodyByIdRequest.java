/*
 * Describes a PUT that updates an existing activity. The URL targets activity/{activityId} and
 * carries the acting club plus the user's distance and weight unit choices. The prebuilt
 * ActivityRequestBody is returned unchanged as the JSON body.
 */
package app.activity.request.query;

import android.net.Uri;

import app.activity.request.body.ActivityRequestBody;
import app.api.request.JsonPutRequest;
import app.settings.App;

import org.json.JSONObject;

public final class ActivityBodyByIdRequest extends JsonPutRequest {

    public final long activityId;
    public ActivityRequestBody requestBody;

    public ActivityBodyByIdRequest(ActivityRequestBody requestBody, long activityId) {
        this.requestBody = requestBody;
        this.activityId = activityId;
    }

    @Override
    public String getUrl() {
        // Settings are read each time the URL is built. For example, metric length with imperial
        // weight gives distance_unit_type=km and weight_unit_type=lbs.
        return Uri.parse("activity").buildUpon()
                .appendPath(String.valueOf(this.activityId))
                .appendQueryParameter("act_as_club", String.valueOf(App.settings.getPrimaryClub()))
                .appendQueryParameter("distance_unit_type", App.settings.lengthUsesMetric() ? "km" : "mi")
                .appendQueryParameter("weight_unit_type", App.settings.weightUsesMetric() ? "kg" : "lbs")
                .build()
                .toString();
    }

    @Override
    public JSONObject getRequestBody() {
        return requestBody;
    }
}
