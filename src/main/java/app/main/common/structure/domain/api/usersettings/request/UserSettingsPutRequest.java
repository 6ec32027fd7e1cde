/*
 * Holds a settings object and returns it unchanged as the body of a PUT to user/settings, the same
 * path the GET request reads, so the server replaces the member's settings with it.
 */
package app.main.common.structure.domain.api.usersettings.request;

import org.json.JSONObject;

import app.api.request.JsonPutRequest;

/** Replaces the signed-in member's account settings with the given ones ({"add_nutrition_exercise_calories": 1, ...}). */
public final class UserSettingsPutRequest extends JsonPutRequest {
    public final JSONObject body;

    public UserSettingsPutRequest(JSONObject body) {
        this.body = body;
    }

    @Override
    public String getUrl() {
        return "user/settings";
    }

    @Override
    public JSONObject getRequestBody() {
        return body;
    }
}
