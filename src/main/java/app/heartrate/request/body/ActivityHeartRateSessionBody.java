package app.heartrate.request.body;

import org.json.JSONException;

import app.api.body.JsonRequestBody;

/** The body of a heart rate session upload: the activity's server id and its readings (a JSON list). */
public final class ActivityHeartRateSessionBody extends JsonRequestBody {

    public final long activityId;

    public ActivityHeartRateSessionBody(long activityId, String heartRateValues) {
        this.activityId = activityId;
        try {
            put("act_inst_id", activityId);
            put("heart_rate_values", heartRateValues);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
