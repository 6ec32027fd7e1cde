package app.heartrate.request;

import java.util.Locale;

import app.api.request.GetRequest;

/**
 * Request to get an activity's heart rate data by its id.
 *
 */
public class ActivityHeartRateByIdRequest extends GetRequest {
    public final long activityId;

    public ActivityHeartRateByIdRequest(long activityId) {
        this.activityId = activityId;
    }

    @Override
    public String getUrl() {
        // A fixed locale keeps the formatted id in ASCII digits whatever the device locale. For
        // example, id 42 gives activity/42/heart_rate.
        Locale locale = Locale.ENGLISH;
        return String.format(locale, "activity/%s/heart_rate", activityId);
    }
}
