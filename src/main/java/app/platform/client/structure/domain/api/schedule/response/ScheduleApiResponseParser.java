// Parses the club API's schedules answer ({"results": [...]}) into schedule json models.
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
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

/**
 * ScheduleEventInteractor.getSchedules passes this parser to ParseFunc; it keeps every schedule
 * the reply holds.
 */
public final class ScheduleApiResponseParser extends ResponseParser<BaseApiResponse, ScheduleJsonModel> {

    @Override
    public Class<BaseApiResponse> getApiResponseType() {
        return BaseApiResponse.class;
    }

    @Override
    public List<ScheduleJsonModel> parse(ApiResponse response) {
        // Returned even when parsing fails, so callers get an empty list rather than an exception.
        List<ScheduleJsonModel> result = new ArrayList<>();
        try {
            // The TypeToken carries the generic element type that the raw class from
            // getApiResponseType cannot, so Gson fills ScheduleJsonModel items.
            BaseApiResponse<ScheduleJsonModel> parsed = new Gson().fromJson(response.body,
                    new TypeToken<BaseApiResponse<ScheduleJsonModel>>() { }.getType());
            // An empty body gives null from Gson; no results field gives null results.
            if (parsed != null && parsed.getResults() != null) {
                result.addAll(parsed.getResults());
            }
        } catch (JsonParseException e) {
            // Logged only; the club then shows no schedules.
            CommonUtils.logThrowable(e);
        }
        return result;
    }
}
