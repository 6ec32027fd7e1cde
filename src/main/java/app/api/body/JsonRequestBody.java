package app.api.body;

import org.json.JSONException;
import org.json.JSONObject;

import app.units.Timestamp;

/**
 * The JSON body of a request to the club API. The typed puts leave a key out when its value is
 * null, so the server keeps what it has for it; times are sent in epoch seconds.
 */
public class JsonRequestBody extends JSONObject {

    public JsonRequestBody putLong(String key, Long value) throws JSONException {
        if (value != null) {
            put(key, value.longValue());
        }
        return this;
    }

    public JsonRequestBody putInt(String key, Integer value) throws JSONException {
        if (value != null) {
            put(key, value.intValue());
        }
        return this;
    }

    public JsonRequestBody putString(String key, String value) throws JSONException {
        if (value != null) {
            put(key, value);
        }
        return this;
    }

    public JsonRequestBody putTimestamp(String key, Timestamp value) throws JSONException {
        if (value != null) {
            put(key, value.getSeconds());
        }
        return this;
    }

    /** A measured value (distance, speed) in the unit the request names, as a decimal number. */
    public JsonRequestBody putUnitValue(String key, float value) throws JSONException {
        put(key, (double) value);
        return this;
    }
}
