// LoganSquare's mapper of GroupDetailApiResponse (read through Gson).
package velrato.android.common.structure.domain.api.group.response;

import app.network.parsing.GsonJsonObjectMapper;

public final class GroupDetailApiResponse$$JsonObjectMapper extends GsonJsonObjectMapper<GroupDetailApiResponse> {
    public GroupDetailApiResponse$$JsonObjectMapper() {
        // Passing the class gives the base the runtime type to read into, which the erased type
        // argument can't supply.
        super(GroupDetailApiResponse.class);
    }
}
