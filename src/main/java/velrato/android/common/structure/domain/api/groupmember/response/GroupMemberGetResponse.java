// A page of a group's members as the club API answers GET v0/group/{id}/members: {"results": [member, ...]}.
package velrato.android.common.structure.domain.api.groupmember.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.groupmember.jsonmodel.GroupMemberJsonModel;

public class GroupMemberGetResponse extends BaseApiResponse<GroupMemberJsonModel> {
}
