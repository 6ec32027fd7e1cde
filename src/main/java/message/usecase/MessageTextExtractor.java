/*
 * Rx mapping function that pulls the text of the first message out of an API response body and
 * falls back to an empty string. One shared, stateless instance serves every caller.
 */
package message.usecase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.response.ApiResponse;
import app.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class MessageTextExtractor<T, R> implements Func1<T, R> {
    public static final MessageTextExtractor INSTANCE;

    @Override
    public Object call(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        Intrinsics.checkExpressionValueIsNotNull(apiResponse, "apiResponse");
        // A failed response skips parsing and yields "".
        if (apiResponse.isSuccess()) {
            String body = apiResponse.body;

            try {
                JSONObject messages = new JSONObject(body);
                JSONArray result = messages.getJSONArray("result");
                // A body of {"result":[{"message":"hi"}]} gives "hi". An empty result array, a
                // missing key or malformed JSON throws JSONException, which is logged, and then ""
                // is returned.
                JSONObject messageObject = result.getJSONObject(0);
                String message = messageObject.getString("message");
                Intrinsics.checkExpressionValueIsNotNull(message, "messageObject.getString(\"message\")");
                return message;
            } catch (JSONException e) {
                CommonUtils.logThrowable(e);
            }
        }

        return "";
    }

    static {
        MessageTextExtractor instance = new MessageTextExtractor<>();
        INSTANCE = instance;
    }
}
