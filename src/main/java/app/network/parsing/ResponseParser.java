package app.network.parsing;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.api.response.BaseApiResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.response.ApiResponse;
import app.util.CommonUtils;

/**
 * Generic parser for JSON API responses containing a results array.
 */
public abstract class ResponseParser<ApiResponseType extends BaseApiResponse, JsonModelType> {

    public abstract Class<ApiResponseType> getApiResponseType();

    /**
     * Returns an empty list, never null, when the body cannot be parsed or has no results.
     */
    public List<JsonModelType> parse(ApiResponse response) {
        List<JsonModelType> result = new ArrayList<>();
        try {
            ApiResponseType parsedResponse = LoganSquare.parse(response.body, getApiResponseType());
            if ((parsedResponse != null) && (parsedResponse.getResults() != null)) {
                /**
                 * Add all of the models from the "results" array to the result
                 */
                result.addAll((List<JsonModelType>) parsedResponse.getResults());
            }
        } catch (IOException e) {
            // Parse failures are logged and swallowed, so callers cannot tell a failed parse from
            // an empty result.
            CommonUtils.logThrowable(e);
        }
        return result;
    }
}
