/*
 * Supplies ActivityApiResponse as the class the shared response parser deserializes activity
 * replies into, paired with ActivityJsonModel as the JSON model type.
 */
package app.activity.response;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.activity.response.ActivityApiResponse;

import app.network.parsing.ResponseParser;

public final class ActivityApiSpec extends ResponseParser<ActivityApiResponse, ActivityJsonModel> {

    @Override
    public Class<ActivityApiResponse> getApiResponseType() {
        return ActivityApiResponse.class;
    }
}
