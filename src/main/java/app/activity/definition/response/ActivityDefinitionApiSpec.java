/*
 * Tells the shared response parser which class to deserialize activity definition replies into,
 * while the generic parameters pair that response type with its JSON model type.
 */
package app.activity.definition.response;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponse;

import app.network.parsing.ResponseParser;

public final class ActivityDefinitionApiSpec extends ResponseParser<ActivityDefinitionApiResponse, ActivityDefinitionJsonModel> {

    @Override
    public Class<ActivityDefinitionApiResponse> getApiResponseType() {
        return ActivityDefinitionApiResponse.class;
    }
}
