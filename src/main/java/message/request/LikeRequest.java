/*
 * Sends a JSON PUT to message/{id}/like whose body marks the message liked or not liked.
 */
package message.request;

import java.util.Locale;

import app.api.request.JsonPutRequest;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeRequest extends JsonPutRequest {
    public final int messageId;
    public final boolean liked;

    public LikeRequest(int messageId, boolean liked) {
        this.messageId = messageId;
        this.liked = liked;
    }

    @Override
    public String buildUrl() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so id 42 gives
        // message/42/like.
        return String.format(Locale.ENGLISH, "message/%s/like", Integer.valueOf(this.messageId));
    }

    @Override
    public JSONObject getRequestBody() {
        JSONObject requestBody = new JSONObject();
        try {
            // The flag travels as 1 or 0, not as a JSON boolean. If put fails, the error is logged
            // and an empty object is returned.
            requestBody.put("like", this.liked ? 1 : 0);
        } catch (JSONException e) {
            CommonUtils.logThrowable(e);
        }

        return requestBody;
    }
}
