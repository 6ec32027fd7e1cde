package app.schedule.data.body;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.App;

/** The body of a join request: the member who books the event. */
public final class EventJoinBody {
    public final int userId = App.settings.getUserId();

    public String toJson() {
        try {
            return new JSONObject().put("user_id", userId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
