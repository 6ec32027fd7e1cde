package app.api.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.http.ErrorResponse;

/**
 * A response of the club API. Error bodies carry {"errors": [{"type": ..., "message": ...}]};
 * getErrorMessage reads the first message from there.
 */
public class ApiResponse extends ErrorResponse {

    public ApiResponse(int statusCode, String statusMessage, String body, String method, String url) {
        super(statusCode, statusMessage, body, method, url);
    }

    /**
     * The server's time of the answer: the body's "timestamp" (epoch seconds), the time a sync
     * stores as its last sync; the time it arrived here when the body gives none.
     */
    public app.units.Timestamp getTimestamp() {
        try {
            JSONObject json = new JSONObject(body);
            if (json.has("timestamp")) {
                return app.units.Timestamp.fromSeconds(json.getLong("timestamp"));
            }
        } catch (JSONException | NullPointerException e) {
            // No JSON body: the time of arrival.
        }
        return app.units.Timestamp.now();
    }

    /**
     * Despite its name this is the success test: the callers (the API client and the club join)
     * pass a response on as a result when this is true and wrap it in an ApiException otherwise.
     */
    public boolean isError() {
        return isSuccessful();
    }

    /**
     * True when nothing more can be done with this account or server right now: the credentials
     * were refused (401, 403) or the server gave no answer (599 and other codes outside HTTP).
     */
    public boolean isCritical() {
        return statusCode == 401 || statusCode == 403 || statusCode <= 0 || statusCode >= 599;
    }

    /** The first error message of the body, else its first error type, else the status message. */
    public String getErrorMessage() {
        JSONArray errors = getErrors();
        if (errors != null && errors.length() > 0) {
            JSONObject first = errors.optJSONObject(0);
            if (first != null) {
                String message = first.optString("message", "");
                if (!message.isEmpty()) {
                    return message;
                }
                String type = first.optString("type", "");
                if (!type.isEmpty()) {
                    return type;
                }
            }
        }
        return statusMessage;
    }

    /** The "errors" array of the body; null when the body is no JSON object or has none. */
    public JSONArray getErrors() {
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(body).optJSONArray("errors");
        } catch (JSONException e) {
            return null;
        }
    }

    /** The "type" of every entry of the body's "errors" array, in order. */
    public java.util.List<String> getErrorTypes() {
        java.util.List<String> types = new java.util.ArrayList<>();
        JSONArray errors = getErrors();
        if (errors != null) {
            for (int index = 0; index < errors.length(); index++) {
                JSONObject error = errors.optJSONObject(index);
                if (error != null && error.has("type")) {
                    types.add(error.optString("type"));
                }
            }
        }
        return types;
    }
}
