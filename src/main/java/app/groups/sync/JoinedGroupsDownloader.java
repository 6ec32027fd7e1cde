/*
 * Downloads the user's joined groups when subscribed. It sends a GroupsRequest built from the
 * profile timestamp and maps the response through GroupCountMapper, which runs replaceJoinedGroups
 * and yields a count. That count goes to a SyncAction for GROUPS, and SyncErrorHandler takes
 * failures.
 */
package app.groups.sync;

import app.group.url.GroupsRequest;
import app.group.repository.GroupRequester;
import app.groups.store.GroupsStore;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;
import user.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class JoinedGroupsDownloader implements Single.OnSubscribe {
    public GroupRequester groupRequester;
    public GroupsStore groupStore;

    @Override
    public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        SyncAction syncAction = new SyncAction(singleSubscriber, "joined groups downloaded", ActivityCountType.GROUPS);
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
        GroupRequester groupRequester2 = this.groupRequester;
        if (groupRequester2 != null) {
            // The user profile comes from the requester itself, so both the requester and its
            // userDetails must be set first; if either is missing, an
            // UninitializedPropertyAccessException is thrown.
            UserProfile userProfile = groupRequester2.userDetails;
            if (userProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            groupRequester2.executeRequest(new GroupsRequest(userProfile.getProfileTimestamp())).map(new GroupCountMapper<>(this)).subscribe(syncAction, syncErrorHandler);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
            throw null;
        }
    }
}
