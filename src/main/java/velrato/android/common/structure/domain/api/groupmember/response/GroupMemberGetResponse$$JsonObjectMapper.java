// LoganSquare's mapper of GroupMemberGetResponse (read through Gson).
package velrato.android.common.structure.domain.api.groupmember.response;

import app.network.parsing.GsonJsonObjectMapper;

public final class GroupMemberGetResponse$$JsonObjectMapper extends GsonJsonObjectMapper<GroupMemberGetResponse> {
    public GroupMemberGetResponse$$JsonObjectMapper() {
        // The base gets the response type as a Class, since GroupMemberGetResponse as a type
        // argument is erased at run time.
        super(GroupMemberGetResponse.class);
    }
}
