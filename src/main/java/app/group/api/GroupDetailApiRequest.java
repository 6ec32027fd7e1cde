/*
 * Binds the generic ResponseParser to group-detail replies: GroupDetailApiResponse is the input
 * type and GroupJsonModel is the output type.
 */
package app.group.api;

import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;
import velrato.android.common.structure.domain.api.group.response.GroupDetailApiResponse;

import app.network.parsing.ResponseParser;

/**
 * Parses {@link GroupDetailApiResponse}s into {@link GroupJsonModel}s.
 */
public class GroupDetailApiRequest extends ResponseParser<GroupDetailApiResponse, GroupJsonModel> {
    /**
     * Returns the class literal because generic type arguments are erased at runtime, so the base
     * class cannot recover the response type by itself.
     */
    @Override
    public Class<GroupDetailApiResponse> getApiResponseType() {
        return GroupDetailApiResponse.class;
    }
}
