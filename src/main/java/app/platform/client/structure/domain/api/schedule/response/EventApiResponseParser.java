// Parses the club API's events answer ({"results": [...]}) into schedule event json models.
package app.platform.client.structure.domain.api.schedule.response;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.api.response.ApiResponse;
import app.network.parsing.ResponseParser;
import app.util.CommonUtils;
import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

/**
 * ScheduleEventInteractor.getEvents hands this parser to ParseFunc, so every events reply of the
 * club API passes through parse.
 */
public final class EventApiResponseParser extends ResponseParser<BaseApiResponse, ScheduleEventJsonModel> {

    @Override
    public Class<BaseApiResponse> getApiResponseType() {
        return BaseApiResponse.class;
    }

    @Override
    public List<ScheduleEventJsonModel> parse(ApiResponse response) {
        // Filled only on success and returned in every case, so a malformed reply yields an empty
        // list instead of an error.
        List<ScheduleEventJsonModel> result = new ArrayList<>();
        try {
            // The TypeToken keeps the element type that the raw class from getApiResponseType
            // loses, so Gson builds ScheduleEventJsonModel items.
            BaseApiResponse<ScheduleEventJsonModel> parsed = new Gson().fromJson(response.body,
                    new TypeToken<BaseApiResponse<ScheduleEventJsonModel>>() { }.getType());
            // Gson returns null for an empty body; a reply without results also leaves the list
            // empty.
            if (parsed != null && parsed.getResults() != null) {
                result.addAll(parsed.getResults());
            }
        } catch (JsonParseException e) {
            // Only logged: the caller then sees a day without events.
            CommonUtils.logThrowable(e);
        }
        return result;
    }
}
