/*
 * Loads one page of group members for the paging base presenter. The group is read from the
 * hosting activity's intent, and a members request is built from the group id, the requester's
 * remote user id, the page and the page size. The response is parsed, mapped to compact users,
 * optionally filtered and turned into follower list items. Every step is chained on a Single, so
 * nothing runs until it is subscribed. setView must be called before loadItems, because loadItems
 * reads the intent through the stored view.
 */
package app.main.structure.core.presentation.screen.group.members.presenter;

import android.content.Intent;

import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ScreenName;
import app.api.mapping.ModelListMapper;
import app.network.parsing.ParseFunc;
import user.profile.UserProfile;
import app.groupmember.url.GroupMembersRequest;
import app.groupmember.repository.GroupMembersRequester;
import app.group.Group;
import app.user.UserCompact;
import app.paging.model.FollowerItem;
import app.paging.model.FollowerItemMapper;
import app.paging.presenter.BasePresenter;

import rx.functions.Func1;

import rx.Single;

public final class GroupMembersPresenter extends BasePresenter<GroupMembersPresenter.GroupMembersView> {
    public AnalyticsTracker analyticsInteractor;
    public GroupMembersRequester groupMembersRequester;
    public FollowerItemMapper userListItemMapper;
    public UserProfile userDetails;

    public GroupMembersView view;

    @Override
    public Single<List<FollowerItem>> loadItems(int page, int pageSize) {

        GroupMembersView view = this.view;

        // The cast requires the view to be that activity; any other implementation throws
        // ClassCastException, and a missing extra leaves group null, so reading its id throws.
        Intent intent = ((GroupMembersActivity) view).getIntent();
        final Group group = (Group) intent.getSerializableExtra("extra_remote");
        GroupMembersRequester requester = this.groupMembersRequester;
        int groupId = group.id;
        UserProfile requesterUserDetails = requester.userDetails;
        // The request uses the requester's profile remote id, while the filter below compares
        // against this presenter's profile user id.
        long remoteUserId = requesterUserDetails.getUserRemoteId();
        GroupMembersRequest request = new GroupMembersRequest(groupId, remoteUserId, page, pageSize);
        Single response = requester.apiClient.execute(request);
        Single parsed = response.map(new ParseFunc<>(requester.apiResponseParser));
        Single users = parsed.map(new ModelListMapper<>(requester.userMapper));
        Single items = users.map(new Func1() {
            @Override
            public Object call(Object o) {
                Iterable members = (List) o;
                // Leave the current user out when the group asks for the other members only
                if (group.showOthersOnly) {
                    ArrayList others = new ArrayList<>();
                    for (Object member : members) {
                        int memberId = ((UserCompact) member).userId;
                        // For example, with a profile user id of 7 and members 3, 7 and 9, the
                        // result keeps 3 and 9.
                        if (memberId != GroupMembersPresenter.this.userDetails.getUserId()) {
                            others.add(member);
                        }
                    }
                    members = others;
                }
                return members;
            }
        }).map(new Func1() {
            @Override
            public Object call(Object o) {
                List memberList = (List) o;
                // Converts the whole filtered list in one call into follower items for the pager.
                return GroupMembersPresenter.this.userListItemMapper.fromUserCompact(memberList);
            }
        });

        return items;
    }

    @Override
    public void trackScreen() {
        analyticsInteractor.trackScreen(ScreenName.GROUP_MEMBERS);
    }

    /**
     * Keeps its own reference for the intent lookup in loadItems and also attaches the view to the
     * base presenter.
     */
    public final void setView(GroupMembersPresenter.GroupMembersView view) {
        this.view = view;
        super.attachView(view);
    }

    public interface GroupMembersView extends BasePresenter.BaseView {}
}
