/*
 * Binds ResponseParser to group-list replies, with GroupApiResponse as input and GroupJsonModel as
 * output; GroupRequester uses it to parse its list results.
 */
package app.group.api;

import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;
import velrato.android.common.structure.domain.api.group.response.GroupApiResponse;

import app.network.parsing.ResponseParser;

/**
 * Parses {@link GroupApiResponse}s into {@link GroupJsonModel}s.
 */
public class GroupListApiRequest extends ResponseParser<GroupApiResponse, GroupJsonModel> {
    /**
     * Supplies the runtime class token that erased generics cannot provide.
     */
    @Override
    public Class<GroupApiResponse> getApiResponseType() {
        return GroupApiResponse.class;
    }
}
