package app.api.error;

import android.util.Log;

import app.api.response.ApiResponse;

/**
 * Writes API responses that did not succeed to the log: status, request and body, so a failed
 * call can be traced.
 */
public class RequestLogger {
    public static final String TAG = "ApiResponse";

    public void logResponse(ApiResponse response) {
        Log.w(TAG, response.toString());
        if (response.body != null && !response.body.isEmpty()) {
            Log.w(TAG, response.body);
        }
    }
}
