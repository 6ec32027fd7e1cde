// The group detail screen's presenter: loads the group and its first members for the header, then the group's messages as stream cards, hides the loading when a sync ends, and opens the members screen when the header's pictures are tapped.
package app.group.members.presenter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AdapterItem;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.comment.CommentMessageMapper;
import app.explore.events.AppNavigator;
import app.group.Group;
import app.group.GroupDetailBus;
import app.group.GroupMapper;
import app.group.api.GroupDetailApiRequest;
import app.group.members.model.GroupMemberItem;
import app.group.url.GroupDetailUrl;
import app.groupmember.api.GroupMemberApi;
import app.groupmember.url.GroupMembersRequest;
import app.network.parsing.ParseFunc;
import app.network.parsing.ResponseParser;
import app.stream.model.StreamItem;
import app.sync.SyncBus;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.Response;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;
import velrato.android.common.structure.domain.api.group.response.GroupMessageListGetResponse;
import velrato.android.common.structure.domain.api.groupmember.jsonmodel.GroupMemberJsonModel;
import velrato.android.common.structure.domain.api.groupmember.response.GroupMemberGetResponse;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

/**
 * Not the members list's paging presenter (app.main...group.members.presenter): this one shows one
 * group, its header holding the description and the first members' pictures, and below it the
 * first page of the group's messages.
 */
public final class GroupMembersPresenter {

    /** The members whose pictures the header may show. */
    static final int HEADER_MEMBERS = 20;

    /** The group's messages that the first page shows. */
    static final int MESSAGES_PAGE = 20;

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
    public GroupMemberApi groupMessagesApi;
    public CommentMessageMapper messageMapper = new CommentMessageMapper();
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

    /** Keeps the loaded group and shows its header with the first page of its members, then its messages. */
    @SuppressWarnings("unchecked")
    public void setGroup(Group group) {
        this.group = group;
        Single<List<GroupMemberJsonModel>> members = apiClient.execute(new GroupMembersRequest(group.id, userDetails.getClubId(), 1, HEADER_MEMBERS))
                .map(new ParseFunc<>(membersParser))
                .map(models -> (List<GroupMemberJsonModel>) models)
                .onErrorReturn(error -> new ArrayList<>());
        subscriptions.add(Single.zip(members, loadMessages(group.id).onErrorReturn(error -> new ArrayList<>()),
                        (header, messages) -> {
                            List<AdapterItem> items = new ArrayList<>();
                            items.add(new GroupMemberItem(group.nrMembers, false, group.descr, header));
                            items.addAll(messages);
                            return items;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> view.showItems(items)));
    }

    /** The first page of the group's messages (GET group/{id}/messages) as stream cards. */
    @SuppressWarnings("unchecked")
    Single<List<StreamItem>> loadMessages(int groupId) {
        return Single.fromCallable(() -> {
            // The API interface is Java, so its suspend call is made with the continuation by hand.
            Response<GroupMessageListGetResponse> response = (Response<GroupMessageListGetResponse>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> groupMessagesApi.getGroupMessages(groupId, userDetails.getClubId(), MESSAGES_PAGE, 1, (Continuation) continuation));
            List<StreamItem> items = new ArrayList<>();
            if (response.isSuccessful() && response.body().result != null) {
                for (MessageJsonModel json : response.body().result) {
                    items.add(new StreamItem(messageMapper.fromJsonModel(json).toRentaTor(true)));
                }
            }
            return items;
        });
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
