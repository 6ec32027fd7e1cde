/*
 * Describes a PUT of an activity body to the bare activity path, tagged with the primary club as
 * act_as_club. Unlike the by-id variant, it sends no unit parameters.
 */
package app.activity.request.query;

import android.net.Uri;

import app.activity.request.body.ActivityRequestBody;
import app.api.request.JsonPutRequest;
import app.settings.App;

import org.json.JSONObject;

public final class ActivityBodyRequest extends JsonPutRequest {

    public final ActivityRequestBody requestBody;

    public ActivityBodyRequest(ActivityRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        // The club is read from settings when the URL is built, not when the request is created.
        return Uri.parse("activity").buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(App.settings.getPrimaryClub()))
                .build()
                .toString();
    }

    @Override
    public JSONObject getRequestBody() {
        return requestBody;
    }
}
