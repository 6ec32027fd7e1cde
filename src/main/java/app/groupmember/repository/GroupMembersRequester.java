package app.groupmember.repository;

import app.api.requester.ActivityMultiRequester;
import user.profile.UserProfile;
import app.groupmember.api.GroupMemberApi;
import app.user.UserMapper;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import user.parser.ApiResponseParser;

/**
 * Only holds public collaborators, which must be assigned from outside before use.
 */
public final class GroupMembersRequester extends ActivityMultiRequester {

    public UserMapper groupMemberMapper;
    public UserProfile userDetails;
    public GroupMemberApi groupMessagesApi;
    /** The members request goes through this client, is parsed by the parser and mapped by the mapper. */
    public ReadOnlyTestAccountInterceptor apiClient;
    public ApiResponseParser apiResponseParser;
    public UserMapper userMapper;
}
