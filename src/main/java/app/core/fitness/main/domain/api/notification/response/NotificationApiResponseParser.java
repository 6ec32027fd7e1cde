/*
 * Gson turns the raw response body into a generic BaseApiResponse wrapper, and that wrapper's
 * results are copied into a new list. getApiResponseType names the wrapper class to the
 * ResponseParser base. parse uses only the body it is given.
 */
package app.core.fitness.main.domain.api.notification.response;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.api.response.ApiResponse;
import app.network.parsing.ResponseParser;
import app.util.CommonUtils;
import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.api.notification.jsonmodel.NotificationJsonModel;

/** Parses the club API's notifications answer ({"results": [...]}) into notification json models. */
public final class NotificationApiResponseParser extends ResponseParser<BaseApiResponse, NotificationJsonModel> {

    @Override
    public Class<BaseApiResponse> getApiResponseType() {
        return BaseApiResponse.class;
    }

    /** Returns an empty list, never null, when the body cannot be parsed or has no results. */
    @Override
    public List<NotificationJsonModel> parse(ApiResponse response) {
        List<NotificationJsonModel> result = new ArrayList<>();
        try {
            // The anonymous TypeToken keeps the generic argument at run time, so Gson builds
            // NotificationJsonModel objects for the results instead of plain maps.
            BaseApiResponse<NotificationJsonModel> parsed = new Gson().fromJson(response.body,
                    new TypeToken<BaseApiResponse<NotificationJsonModel>>() { }.getType());
            // Gson returns null for a null or empty body, and a body without results leaves the
            // list null; both end as an empty list.
            if (parsed != null && parsed.getResults() != null) {
                result.addAll(parsed.getResults());
            }
        } catch (JsonParseException e) {
            // Malformed JSON is logged and swallowed, so the caller gets the empty list; other
            // exceptions are not caught here.
            CommonUtils.logThrowable(e);
        }
        return result;
    }
}
