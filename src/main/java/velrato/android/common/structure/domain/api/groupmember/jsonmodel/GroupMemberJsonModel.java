// A member of a group as the club API lists them (GET v0/group/{id}/members): id, name, image_url, is_following.
package velrato.android.common.structure.domain.api.groupmember.jsonmodel;

import velrato.android.common.structure.domain.api.user.jsonmodel.UserCompactJsonModel;

public class GroupMemberJsonModel extends UserCompactJsonModel {
}
