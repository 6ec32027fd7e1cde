package app.activity.definition.repository;

import java.util.List;

import app.activity.definition.response.ActivityDefinitionApiSpec;
import app.api.mapping.ModelListMapper;
import app.api.request.GetRequest;
import app.network.parsing.ParseFunc;

import app.activity.definition.ActivityDefinition;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.api.requester.ActivityMultiRequester;

import x2.j;

public final class ActivityDefinitionFetcher extends ActivityMultiRequester {

    public ActivityDefinitionApiSpec apiResponseParser;
    public ActivityDefinitionMapper mapper;

    /**
     * Executes any definition GetRequest, then parses the response with apiResponseParser and maps
     * it with mapper. Both fields must be set before calling.
     */
    public final j<List<ActivityDefinition>> fetchActivityDefinitions(GetRequest request) {
        j<List<ActivityDefinition>> map = apiExecutor.execute(request)
                .d(new ParseFunc<>(apiResponseParser))
                .d(new ModelListMapper<>(mapper));
        return map;
    }
}
