/*
 * JSON request body for one syvevio entry, holding the user, timestamp, type, unit, value and
 * manual flag.
 */
package syvevio.json;

import app.units.Timestamp;

import app.api.body.JsonRequestBody;

import org.json.JSONException;

public class SyveVioJson extends JsonRequestBody {
    public SyveVioJson(int userId, Timestamp timestamp, String type, String unit, float value, boolean manual) {
        try {
            this.put("user_id", userId);
            this.put("timestamp", timestamp.getTime());
            this.put("type", type);
            this.putString("unit", unit);
            // The float is sent as a string, so 72.5f becomes "72.5". A JSONException is printed,
            // and the fields already put are kept.
            this.put("value", String.valueOf(value));
            this.put("manual", manual);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
