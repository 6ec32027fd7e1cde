/*
 * Fetches activity definitions by chaining three steps on the inherited apiExecutor. The GET
 * request is executed, the raw response is parsed with the apiResponseParser spec, and each parsed
 * JSON model is turned into an ActivityDefinition by the mapper wrapped in a list mapper.
 */
package app.activity.definition.repository;

import java.util.List;

import app.activity.definition.response.ActivityDefinitionApiSpec;
import app.api.mapping.ModelListMapper;
import app.api.request.GetRequest;
import app.network.parsing.ParseFunc;

import app.activity.definition.ActivityDefinition;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.api.requester.ActivityMultiRequester;

import rx.Single;

public final class ActivityDefinitionFetcher extends ActivityMultiRequester {

    /**
     * Both fields must be assigned before fetchActivityDefinitions is called, because their
     * current values are captured when the map chain is built.
     */
    public ActivityDefinitionApiSpec apiResponseParser;
    public ActivityDefinitionMapper mapper;

    public final Single<List<ActivityDefinition>> fetchActivityDefinitions(GetRequest request) {
        Single<List<ActivityDefinition>> map = apiExecutor.execute(request)
                .map(new ParseFunc<>(apiResponseParser))
                .map(new ModelListMapper<>(mapper));
        return map;
    }
}
