package app.groupmember.repository;

import app.api.requester.ActivityMultiRequester;
import user.profile.UserProfile;
import app.platform.common.structure.domain.api.groupmessage.service.GroupMessagesApi;
import app.platform.common.structure.domain.model.user.UserMapper;

/**
 * Only holds public collaborators, which must be assigned from outside before use.
 */
public final class GroupMembersRequester extends ActivityMultiRequester {

    public UserMapper groupMemberMapper;
    public UserProfile userDetails;
    public GroupMessagesApi groupMessagesApi;
}
