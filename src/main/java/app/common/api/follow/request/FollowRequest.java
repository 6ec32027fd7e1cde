// Follows (1) or unfollows (0) a member: PUT user/{id}/follow with {"follow": 1 or 0}.
package app.common.api.follow.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.api.request.JsonPutRequest;

public class FollowRequest extends JsonPutRequest {
    public final int userId;
    public final boolean follow;

    public FollowRequest(int userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }

    @Override
    public String buildUrl() {
        // Locale.ENGLISH keeps the id in ASCII digits on every device locale, for example
        // user/42/follow.
        return String.format(Locale.ENGLISH, "user/%d/follow", userId);
    }

    @Override
    public JSONObject getRequestBody() {
        try {
            // The flag is sent as the number 1 or 0, not as a JSON boolean.
            return new JSONObject().put("follow", follow ? 1 : 0);
        } catch (JSONException e) {
            // The key is a constant, so this is not expected; rethrowing it unchecked means the
            // override needs no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
