// LoganSquare's mapper of GroupApiResponse (read through Gson).
package velrato.android.common.structure.domain.api.group.response;

import app.network.parsing.GsonJsonObjectMapper;

public final class GroupApiResponse$$JsonObjectMapper extends GsonJsonObjectMapper<GroupApiResponse> {
    public GroupApiResponse$$JsonObjectMapper() {
        super(GroupApiResponse.class);
    }
}
