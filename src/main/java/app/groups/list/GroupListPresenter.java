/*
 * Drives the group list screen, keeping four ordered sections (a joined sub header, joined groups,
 * an other sub header and other groups) in one map that is handed whole to the view on each
 * update. Other groups are fetched page by page from the group requester, keeping only groups not
 * joined and appending later pages to earlier ones, and every change rebuilds both sub headers
 * before the view redraws. syncGroups starts a background sync of joined groups and, on success,
 * launches a coroutine to refresh them; a failed sync hides the loading state and shows a
 * no-network error when that is the cause. The view must be assigned before any of these methods
 * runs.
 */
package app.groups.list;

import velrato.android.common.structure.domain.sync.worker.SyncWorker;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.events.AnalyticsTracker;
import app.group.repository.GroupRequester;
import app.group.Group;
import app.ui.extensions.ViewUtils;
import app.workers.SyncWorkerManager;
import app.adapter.AdapterItem;
import app.common.structure.presentation.adapter.subheader.SubHeaderItem;
import app.presenter.BaseListPresenter;
import app.sync.worker.SyncType;
import app.explore.events.AppNavigator;
import app.groups.data.GroupsRequester;
import app.groups.entity.GroupItem;
import app.groups.entity.GroupOverviewItemRepository;
import app.ui.login.CollectionUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rx.Subscription;
import rx.functions.Action1;

public final class GroupListPresenter extends BaseListPresenter {
    /**
     * Insertion order fixes the display order of sections, and putting an existing key keeps its
     * position, so replacing a section's list never reorders the screen.
     */
    public final LinkedHashMap<GroupListPresenter.GroupSection, List<AdapterItem>> groupsByType;
    public SyncWorkerManager syncWorkerManager;
    public GroupListPresenter.GroupListView view;
    public AppNavigator navigator;
    public GroupRequester groupRequester;
    public AnalyticsTracker analyticsInteractor;
    public GroupsRequester groupsRequester;
    /**
     * Collects the subscription of each page load so they can all be unsubscribed together.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions;
    public GroupOverviewItemRepository groupItemMapper;

    public GroupListPresenter() {
        // Seeds all four sections with empty lists in display order, so every key exists before
        // any load and later puts only replace values.
        Pair[] sections = new Pair[4];
        sections[0] = new Pair<>(GroupSection.SUB_HEADER_JOINED_GROUPS, EmptyList.INSTANCE);
        sections[1] = new Pair<>(GroupSection.JOINED_GROUPS, EmptyList.INSTANCE);
        sections[2] = new Pair<>(GroupSection.SUB_HEADER_OTHER_GROUPS, EmptyList.INSTANCE);
        sections[3] = new Pair<>(GroupSection.OTHER_GROUPS, EmptyList.INSTANCE);
        LinkedHashMap map = new LinkedHashMap<>(CollectionUtils.mapCapacity(4));
        MapsKt.putAll(map, sections);
        groupsByType = map;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Static accessor the callbacks below use to reach the view; it returns whatever view was last
     * assigned.
     */
    public static final GroupListView getView(GroupListPresenter presenter) {
        return presenter.view;
    }

    // A sub header is only shown above a section that has items
    public static final void updateSubHeaders(GroupListPresenter presenter) {
        // A missing or null section counts as empty, so its header is cleared instead of throwing.
        Collection joinedGroups = presenter.groupsByType.get(GroupSection.JOINED_GROUPS);
        if (joinedGroups != null && !joinedGroups.isEmpty()) {
            presenter.groupsByType.put(GroupSection.SUB_HEADER_JOINED_GROUPS,
                    CollectionUtils.listOf(new SubHeaderItem(1, R.string.joined)));
        } else {
            presenter.groupsByType.put(GroupSection.SUB_HEADER_JOINED_GROUPS, (List) EmptyList.INSTANCE);
        }
        Collection otherGroups = presenter.groupsByType.get(GroupSection.OTHER_GROUPS);
        if (otherGroups != null && !otherGroups.isEmpty()) {
            presenter.groupsByType.put(GroupSection.SUB_HEADER_OTHER_GROUPS,
                    CollectionUtils.listOf(new SubHeaderItem(2, R.string.other)));
        } else {
            presenter.groupsByType.put(GroupSection.SUB_HEADER_OTHER_GROUPS, (List) EmptyList.INSTANCE);
        }
        // The view receives the whole map, empty sections included, on every update.
        GroupListView view = presenter.view;
        view.showGroups(presenter.groupsByType);
    }

    /**
     * Requests one page of groups at the view's page size and rebuilds the other-groups section
     * from the result. Page 1 replaces the section, higher pages extend it: if page 1 left 18
     * groups and page 2 returns 20 of which 5 are joined, the section ends with 33 items.
     */
    public final void loadOtherGroups(int page) {
        Action1 onNext = new Action1() {
            @Override
            public void call(Object result) {
                List groups = (List) result;
                // A fresh list is built instead of adding to the stored one, because the stored
                // value may still be the read-only empty list set in the constructor.
                ArrayList<AdapterItem> otherGroups = new ArrayList<>();
                // Later pages are appended to the groups loaded so far
                if (page > 1) {
                    List<AdapterItem> loadedGroups = GroupListPresenter.this.groupsByType.get(GroupListPresenter.GroupSection.OTHER_GROUPS);
                    otherGroups.addAll((Collection) loadedGroups);
                }

                // Joined groups are skipped, and each kept group is stored with joined set to
                // false.
                for (Group group : (List<Group>) groups) {
                    if (!group.isJoined()) {
                        otherGroups.add(new GroupItem(group.id, group.name, group.avatar, false));
                    }
                }

                GroupListPresenter.this.groupsByType.put(GroupListPresenter.GroupSection.OTHER_GROUPS, otherGroups);
                // Runs after the put so the headers match the new section contents before the view
                // redraws.
                GroupListPresenter.updateSubHeaders(GroupListPresenter.this);
            }
        };
        GroupRequester groupRequester = this.groupRequester;
        GroupListView view = this.view;

        // The search is made with a null query, and its subscription is kept with the others so it
        // can be cancelled.
        Subscription subscription = ViewUtils.subscribe(
                ViewUtils.applySchedulers(groupRequester.searchGroups(null, page, view.getPageSize())), onNext);
        subscriptions.add(subscription);
    }

    /**
     * Starts the joined-groups sync: success launches the refresh coroutine in the presenter's
     * scope, while failure hides loading and shows the no-network state and error only when the
     * network was missing.
     */
    public final void syncGroups() {
        SyncWorkerManager syncWorkerManager = this.syncWorkerManager;

        ViewUtils.subscribe(
                syncWorkerManager.startSync(SyncType.JOINED_GROUPS_SYNC.getType()),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        GroupListPresenter presenter = GroupListPresenter.this;
                        // Launched in the presenter's own scope with no extra context and default
                        // start, so it is scheduled at once and is cancelled along with that
                        // scope.
                        kotlinx.coroutines.BuildersKt.launch(presenter.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new RefreshJoinedGroupsCoroutine(presenter, null));
                        GroupListPresenter.getView(GroupListPresenter.this).showLoading();
                        GroupListPresenter.getView(GroupListPresenter.this).hideLoading();
                        return Unit.INSTANCE;
                    }
                }, new Function1<SyncWorker.FailureReason, Unit>() {
                    @Override
                    public Unit invoke(SyncWorker.FailureReason result) {
                        GroupListPresenter.getView(GroupListPresenter.this).hideLoading();
                        // Any other failure type only hides the loading indicator.
                        if (result.getType() == SyncWorker.FailureReason.ErrorType.NO_NETWORK) {
                            GroupListPresenter.getView(GroupListPresenter.this).showNoNetwork();
                            GroupListPresenter.getView(GroupListPresenter.this).showError(R.drawable.ic_no_network_connection, R.string.wifi_connection_error);
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Empties the other-groups section and the on-screen list, then loads page 1, which replaces
     * instead of appending; since the section is reset first, no stale groups remain even if that
     * request fails.
     */
    public final void reloadOtherGroups() {
        this.groupsByType.put(GroupListPresenter.GroupSection.OTHER_GROUPS, new ArrayList<>());
        GroupListPresenter.GroupListView view = this.view;

        view.clearList();
        this.loadOtherGroups(1);
    }

    /**
     * Section keys; toString returns the key, and the declaration order matches the order the
     * constructor seeds.
     */
    public enum GroupSection {
        SUB_HEADER_JOINED_GROUPS("sub_header_joined_groups"),
        JOINED_GROUPS("joined_groups"),
        SUB_HEADER_OTHER_GROUPS("sub_header_other_groups"),
        OTHER_GROUPS("other_groups");

        public final String key;

        private GroupSection(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }

        @Override
        public String toString() {
            return this.key;
        }
    }

    /**
     * Screen contract the presenter drives; showError takes a drawable resource for the icon and a
     * string resource for the title, as syncGroups passes them.
     */
    public interface GroupListView {
        void showGroups(Map<GroupSection, List<AdapterItem>> groupsByType);

        int getPageSize();

        void showError(int iconResId, int titleResId);

        void showNoNetwork();

        void hideLoading();

        void showContent();

        void clearList();

        void showLoading();
    }
}
