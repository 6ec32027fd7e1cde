/*
 * Wraps the user settings GET and PUT as RxJava Singles built on ActivityMultiRequester's
 * executeApiRequest. Reading parses the response body's "result" object into a UserSettings map.
 * Sending turns such a map into a flat JSON object. Both directions use each SettingKey's apiKey
 * as the JSON name, so a new SettingKey constant is read and sent without further changes here.
 */
package app.main.common.structure.domain.api.usersettings.requester;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

import app.api.requester.ActivityMultiRequester;
import app.api.response.ApiResponse;
import app.main.common.structure.domain.api.usersettings.request.UserSettingsGetRequest;
import app.main.common.structure.domain.api.usersettings.request.UserSettingsPutRequest;
import app.main.common.structure.domain.model.usersettings.UserSettings;
import rx.Single;
import rx.functions.Func1;

/** The user settings calls of the club API: read the member's settings, and send them. */
public class UserSettingsRequester extends ActivityMultiRequester {

    /** The settings the server holds for the member ({"result": {"avatar_type": 2, ...}}). */
    public Single<UserSettings> fetchSettings() {
        return executeApiRequest(new UserSettingsGetRequest()).map(new Func1<ApiResponse, UserSettings>() {
            @Override
            public UserSettings call(ApiResponse response) {
                try {
                    JSONObject result = new JSONObject(response.body).getJSONObject("result");
                    Map<UserSettings.SettingKey, Integer> values = new EnumMap<>(UserSettings.SettingKey.class);
                    // Only names that match a SettingKey are read; extra names from the server are
                    // dropped, and a key the server leaves out stays out of the map, so
                    // UserSettings.get reports 0 for it.
                    for (UserSettings.SettingKey key : UserSettings.SettingKey.values()) {
                        if (result.has(key.apiKey)) {
                            // A value getInt cannot read as an int throws, which fails the whole
                            // read instead of skipping that one key.
                            values.put(key, result.getInt(key.apiKey));
                        }
                    }
                    return new UserSettings(values);
                } catch (JSONException e) {
                    // Func1.call cannot throw a checked exception, so the JSONException is
                    // wrapped; subscribers receive it as the Single's error.
                    throw new IllegalStateException("Unreadable user settings from " + response.url, e);
                }
            }
        });
    }

    /** Sends the member's settings; the server keeps them as they are sent. */
    public Single<ApiResponse> pushSettings(UserSettings settings) {
        JSONObject body = new JSONObject();
        try {
            // Only the keys present in the map are sent. The server keeps the body as sent, so any
            // setting missing from the map is simply not included.
            for (Map.Entry<UserSettings.SettingKey, Integer> entry : settings.values.entrySet()) {
                body.put(entry.getKey().apiKey, entry.getValue().intValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return executeApiRequest(new UserSettingsPutRequest(body));
    }
}
