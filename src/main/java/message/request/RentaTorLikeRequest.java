// Likes (1) or unlikes (0) a social update: PUT social_update/{id}/like with {"like": 1 or 0}.
package message.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.api.request.JsonPutRequest;

public class RentaTorLikeRequest extends JsonPutRequest {
    public final int updateId;
    public final boolean liked;

    public RentaTorLikeRequest(int updateId, boolean liked) {
        this.updateId = updateId;
        this.liked = liked;
    }

    @Override
    public String buildUrl() {
        // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale, so id 42 gives
        // social_update/42/like.
        return String.format(Locale.ENGLISH, "social_update/%d/like", updateId);
    }

    @Override
    public JSONObject getRequestBody() {
        try {
            // The flag is sent as a number, not a JSON boolean: true gives {"like":1}.
            return new JSONObject().put("like", liked ? 1 : 0);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so getRequestBody declares no
            // checked exception.
            throw new IllegalStateException(e);
        }
    }
}
