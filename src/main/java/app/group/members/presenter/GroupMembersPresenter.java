// The group detail screen's presenter: loads the group and its first members for the header, hides the loading when a sync ends, and opens the members screen when the header's pictures are tapped.
package app.group.members.presenter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AdapterItem;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.explore.events.AppNavigator;
import app.group.Group;
import app.group.GroupDetailBus;
import app.group.GroupMapper;
import app.group.api.GroupDetailApiRequest;
import app.group.members.model.GroupMemberItem;
import app.group.url.GroupDetailUrl;
import app.groupmember.url.GroupMembersRequest;
import app.network.parsing.ParseFunc;
import app.network.parsing.ResponseParser;
import app.sync.SyncBus;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;
import velrato.android.common.structure.domain.api.groupmember.jsonmodel.GroupMemberJsonModel;
import velrato.android.common.structure.domain.api.groupmember.response.GroupMemberGetResponse;

/**
 * Not the members list's paging presenter (app.main...group.members.presenter): this one shows one
 * group, its header holding the description and the first members' pictures.
 */
public final class GroupMembersPresenter {

    /** The members whose pictures the header may show. */
    static final int HEADER_MEMBERS = 20;

    public interface View {
        void showLoading();

        void hideLoading();

        void showContent();

        void showItems(List<AdapterItem> items);
    }

    public View view;
    public AppNavigator navigator;
    public ReadOnlyTestAccountInterceptor apiClient;
    public UserProfile userDetails;
    public SyncBus syncBus;
    public GroupMapper groupMapper = new GroupMapper();
    public final GroupDetailApiRequest groupDetailParser = new GroupDetailApiRequest();
    public final ResponseParser<GroupMemberGetResponse, GroupMemberJsonModel> membersParser =
            new ResponseParser<GroupMemberGetResponse, GroupMemberJsonModel>() {
                @Override
                public Class<GroupMemberGetResponse> getApiResponseType() {
                    return GroupMemberGetResponse.class;
                }
            };

    /** The shown group, null until it has loaded. */
    public Group group;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /** Loads the group with this id and listens to the header's taps and the end of a sync. */
    public void start(int groupId) {
        view.showLoading();
        subscriptions.add(GroupDetailBus.ApiExecutor.membersClicked.subscribe(new OpenMembersAction<>(this)));
        subscriptions.add(syncBus.load(SyncBus.syncFinished, new ReloadListener(this)));
        GroupLoadedCallback loaded = new GroupLoadedCallback(this);
        subscriptions.add(loadGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded::invoke, error -> loaded.invoke(null)));
    }

    /** The group as the club API gives it (GET group/{id}?act_as_club=), null when it gives none. */
    @SuppressWarnings("unchecked")
    Single<Group> loadGroup(int groupId) {
        return apiClient.execute(new GroupDetailUrl(groupId, userDetails.getClubId()))
                .map(new ParseFunc<>(groupDetailParser))
                .map(models -> {
                    List<Group> groups = groupMapper.fromJsonModels((List<GroupJsonModel>) models);
                    return groups.isEmpty() ? null : groups.get(0);
                });
    }

    /** Keeps the loaded group and shows its header with the first page of its members. */
    @SuppressWarnings("unchecked")
    public void setGroup(Group group) {
        this.group = group;
        subscriptions.add(apiClient.execute(new GroupMembersRequest(group.id, userDetails.getClubId(), 1, HEADER_MEMBERS))
                .map(new ParseFunc<>(membersParser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(members -> showHeader(group, (List<GroupMemberJsonModel>) members),
                        error -> showHeader(group, new ArrayList<>())));
    }

    private void showHeader(Group group, List<GroupMemberJsonModel> members) {
        List<AdapterItem> items = new ArrayList<>();
        items.add(new GroupMemberItem(group.nrMembers, false, group.descr, members));
        view.showItems(items);
    }

    public void showContent() {
        view.showContent();
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void stop() {
        subscriptions.clear();
    }
}
