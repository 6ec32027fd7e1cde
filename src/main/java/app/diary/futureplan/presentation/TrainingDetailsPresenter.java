// Presenter of the training details screen: loads the items of one diary day and hands them to its view.
package app.diary.futureplan.presentation;

import java.util.ArrayList;
import java.util.List;

import activity.item.TrainingActivityItem;
import app.activity.detail.ActivityInfo;
import app.activity.mapping.Activity2;
import app.adapter.AdapterItem;
import app.diary.dortenor.DorteNorGroup;
import app.habit.HabitCompletionNotifier;
import app.injection.ComponentInjector;
import app.analytics.events.AnalyticsTracker;
import app.confirmation.text.ConfirmationTextFormatter;
import app.myplan.menu.MenuTile;
import app.myplan.menu.MenuTileFactory;
import app.presenter.BasePresenter;
import app.ui.extensions.ViewUtils;
import app.units.Timestamp;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;

/**
 * The screen shows one day either as a plan day (PLAN, opened from a plan item of the diary) or as
 * the day's single activities (SINGLE). The items come from {@link #itemsLoader}, set by whoever
 * builds the screen; a reload runs it again for the day the view currently shows.
 */
public final class TrainingDetailsPresenter extends BasePresenter {

    /**
     * How the day is shown; passed to the screen as a serializable intent extra.
     */
    public enum DisplayState {
        PLAN,
        SINGLE
    }

    public interface TrainingDetailsView {
        Timestamp getCurrentTimestamp();

        void showProgress();

        void hideProgress();

        void showItems(List<AdapterItem> items);

        void setItemCount(int count);

        void showMessage(String message);

        void showMenu(List<MenuTile> tiles);

        void hideMenu();

        void onRemoved(int position);

        void onItemsMoved(List<AdapterItem> items);

        void showUnsupportedRemoval();

        void refreshAfterSync();

        void exitSelectionMode();

        /** Tells the opener (the diary) that the day changed, so it reloads on return. */
        void setDiaryChanged();

        /** Opens the activity library to add activities to the shown day. */
        void openAddActivity(Timestamp day);

        /** Shows the planned sets with the weights filled in from earlier sets. */
        void updateWeights(List<TrainingActivityItem> items);
    }

    public TrainingDetailsView view;

    public DisplayState displayState = DisplayState.SINGLE;

    /** Loads the items of a day in a display state. */
    public Func2<Timestamp, DisplayState, Single<List<AdapterItem>>> itemsLoader;

    /**
     * Loads, for planned rows, the sets the member last did of each one's activity: each info
     * carries such sets under the planned activity's id.
     */
    public Func1<List<TrainingActivityItem>, Single<List<ActivityInfo>>> weightEstimates;

    public ConfirmationTextFormatter confirmationTextFormatter;

    public AnalyticsTracker analytics;

    public List<AdapterItem> items = new ArrayList<>();

    /** The stored activities of the shown rows, in their order. */
    public List<Activity2> activities = new ArrayList<>();

    /** The rows whose planned sets got weights from earlier sets. */
    public List<TrainingActivityItem> weightActivities = new ArrayList<>();

    public HabitCompletionNotifier habitCompletionNotifier;

    public ActivityDiaryDayFuturePlanDayRemoveInteractor removeInteractor = new ActivityDiaryDayFuturePlanDayRemoveInteractor();

    public final List<AdapterItem> selectedActivities = new ArrayList<>();

    public int activityCount;

    /** Set when the day changed here, so the diary is told to reload. */
    public boolean needsRefresh;

    /** Set when an edit elsewhere touched the shown day. */
    public boolean shouldReload;

    public boolean menuOpen;

    /** Makes the tiles of the add menu (the main button's second use, TrainingDetailsClickListener kind 1). */
    public MenuTileFactory navigationFabInteractor;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    private Subscription delayedReload;

    public final void attach(TrainingDetailsView view, DisplayState displayState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        if (displayState != null) {
            this.displayState = displayState;
        }
        reload();
    }

    public final void detach() {
        subscriptions.clear();
        delayedReload = null;
    }

    /**
     * Loads the shown day again and hands the items to the view.
     */
    public final void reload() {
        final TrainingDetailsView view = access$getView(this);
        Func2<Timestamp, DisplayState, Single<List<AdapterItem>>> loader = this.itemsLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsLoader");
            throw null;
        }
        shouldReload = false;
        view.showProgress();
        Single<List<AdapterItem>> load = ViewUtils.runOnBackgroundReturnOnMain(loader.call(view.getCurrentTimestamp(), displayState));
        subscriptions.add(load.subscribe(new Action1<List<AdapterItem>>() {
            @Override
            public void call(List<AdapterItem> loaded) {
                access$setItems(TrainingDetailsPresenter.this, loaded);
                new ActivityListUpdated(TrainingDetailsPresenter.this).invoke(activitiesOf(loaded));
                view.hideProgress();
                estimateWeights(loaded);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideProgress();
                view.showMessage("The day could not be loaded.");
            }
        }));
    }

    /**
     * Fills the planned sets of the rows not done yet with the weights the member last lifted in
     * those activities; the view shows them and a message tells so.
     */
    public final void estimateWeights(List<AdapterItem> loaded) {
        List<TrainingActivityItem> planned = new ArrayList<>();
        for (TrainingActivityItem item : ComponentInjector.toActivityItems(loaded)) {
            if (!item.activity.done && item.trainingActivity != null) {
                planned.add(item);
            }
        }
        if (weightEstimates == null || planned.isEmpty()) {
            return;
        }
        subscriptions.add(ViewUtils.runOnBackgroundReturnOnMain(weightEstimates.call(planned))
                .subscribe(new WeightEstimateApplier<>(this, planned), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // without estimates the planned sets stay as they are
                    }
                }));
    }

    /**
     * Reloads after the given delay; a newer request replaces one still waiting.
     */
    public final void delayReload(long delayMillis) {
        if (delayedReload != null) {
            subscriptions.remove(delayedReload);
        }
        delayedReload = Single.just(Boolean.TRUE)
                .delay(delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ignored) {
                        delayedReload = null;
                        reload();
                    }
                });
        subscriptions.add(delayedReload);
    }

    /** Default delay of a delayed reload (flag bit 1 = delay not given). */
    public static void reloadDelayed$default(TrainingDetailsPresenter presenter, long delayMillis, int defaults) {
        presenter.delayReload((defaults & 1) != 0 ? 300L : delayMillis);
    }

    /** The item count shown in the view follows the loaded items. */
    public static void notifyDataChanged$default(TrainingDetailsPresenter presenter) {
        access$getView(presenter).setItemCount(presenter.activityCount);
    }

    /** Tells the diary the day changed when something here changed it. */
    public static void refreshDiary(TrainingDetailsPresenter presenter) {
        if (presenter.needsRefresh) {
            access$getView(presenter).setDiaryChanged();
        }
    }

    public static boolean isInSelectionMode(TrainingDetailsPresenter presenter) {
        return !presenter.selectedActivities.isEmpty();
    }

    public static void exitSelectionMode(TrainingDetailsPresenter presenter) {
        presenter.selectedActivities.clear();
        access$getView(presenter).exitSelectionMode();
    }

    /** Selects an item, or unselects it when already selected. */
    public final void toggleSelection(AdapterItem item) {
        if (!selectedActivities.remove(item)) {
            selectedActivities.add(item);
        }
        if (selectedActivities.isEmpty()) {
            exitSelectionMode(this);
        }
    }

    public final void closeMenu() {
        menuOpen = false;
        access$getView(this).hideMenu();
    }

    /**
     * The main button closes an open menu; otherwise it adds activities to the shown day.
     */
    public final void onFabClicked() {
        if (menuOpen) {
            closeMenu();
            return;
        }
        TrainingDetailsView view = access$getView(this);
        view.openAddActivity(view.getCurrentTimestamp());
    }

    public final void showMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        access$getView(this).showMessage(message);
    }

    public final ConfirmationTextFormatter getConfirmationTextFormatter() {
        ConfirmationTextFormatter formatter = this.confirmationTextFormatter;
        if (formatter != null) {
            return formatter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("confirmationTextFactory");
        throw null;
    }

    public final AnalyticsTracker getAnalytics() {
        AnalyticsTracker tracker = this.analytics;
        if (tracker != null) {
            return tracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        throw null;
    }

    public static TrainingDetailsView access$getView(TrainingDetailsPresenter presenter) {
        TrainingDetailsView view = presenter.view;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    public static void access$setActivityCount(TrainingDetailsPresenter presenter, int count) {
        presenter.activityCount = count;
    }

    public static void access$setItems(TrainingDetailsPresenter presenter, List<AdapterItem> loaded) {
        presenter.items = new ArrayList<>(loaded);
        presenter.activityCount = loaded.size();
        // Items that are no longer on the day leave the selection.
        presenter.selectedActivities.retainAll(loaded);
        TrainingDetailsView view = access$getView(presenter);
        view.showItems(presenter.items);
        view.setItemCount(presenter.activityCount);
    }

    public static void access$setActivities(TrainingDetailsPresenter presenter, List<? extends Activity2> activities) {
        presenter.activities = new ArrayList<>(activities);
    }

    /** The stored activities of the activity rows among these items. */
    public static List<Activity2> activitiesOf(List<? extends AdapterItem> items) {
        List<Activity2> activities = new ArrayList<>();
        for (TrainingActivityItem item : ComponentInjector.toActivityItems(items)) {
            activities.add(item.activity);
        }
        return activities;
    }

    /** Copies the selected activities to the day (selection mode's copy). */
    public final void copySelectionTo(Timestamp day) {
        new DuplicateParent(this).invoke(day);
    }

    /** Moves the selected activities to the day (selection mode's move). */
    public final void moveSelectionTo(Timestamp day) {
        new MoveParent(this).invoke(day);
    }

    /** The later days of the shown day's plan, to copy the day's activities to. */
    public final Single<List<Timestamp>> loadFuturePlanDays() {
        return ViewUtils.runOnBackgroundReturnOnMain(removeInteractor.futurePlanDays(activities, access$getView(this).getCurrentTimestamp()));
    }

    /** Copies all the shown day's activities to each of these plan days. */
    public final void copyToPlanDays(List<Timestamp> planDays) {
        new PlanDaysHandler(this).invoke(planDays);
    }

    /**
     * Removes the selected activities from the shown day and from the later days of their plan;
     * each removed row leaves the view, then the confirmation shows and the day reloads.
     */
    public final void removeSelection() {
        List<TrainingActivityItem> selected = ComponentInjector.toActivityItems(selectedActivities);
        final RemovalStateHandler removalStateHandler = new RemovalStateHandler(this);
        Observable<ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState> removal =
                ViewUtils.wrapObservable(removeInteractor.remove(selected, new ArrayList<>(items)));
        subscriptions.add(removal
                .doOnNext(new Action1<ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState>() {
                    @Override
                    public void call(ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState state) {
                        removalStateHandler.invoke(state);
                    }
                })
                .toList()
                .subscribe(new RemoveFuturePlanConfirmation<>(this), new UnsupportedRemoveHandler<>(this)));
        needsRefresh = true;
        refreshDiary(this);
        exitSelectionMode(this);
    }

    /**
     * Links the selected activities into a superset (each to the next selected one, in the day's
     * order), or unlinks them; the change is stored for upload and the day reloads.
     */
    public final void linkSelection(final boolean link) {
        final List<Activity2> selected = new ArrayList<>();
        for (TrainingActivityItem item : ComponentInjector.toActivityItems(selectedActivities)) {
            selected.add(item.activity);
        }
        java.util.Collections.sort(selected, (first, second) -> Integer.compare(first.order, second.order));
        Single<Integer> store = Single.fromCallable(() -> {
            app.actinst.schema.ActivityDataMapper dataMapper = new app.actinst.schema.ActivityDataMapper();
            int changed = 0;
            for (int i = 0; i < selected.size(); i++) {
                Activity2 activity = selected.get(i);
                activity.linkedToNextInOrder = link && i < selected.size() - 1;
                changed += dataMapper.update(activity).toBlocking().value();
            }
            return changed;
        });
        subscriptions.add(ViewUtils.subscribeSafely(ViewUtils.runOnBackgroundReturnOnMain(store), changed -> {
            needsRefresh = true;
            refreshDiary(this);
            exitSelectionMode(this);
            reload();
            return kotlin.Unit.INSTANCE;
        }));
    }

    /**
     * Stores the rows' order (a superset's activities in theirs) as the activities' order, for
     * upload (the drop of a dragged row); the day reloads.
     */
    public final void storeOrder(List<? extends AdapterItem> rows) {
        List<TrainingActivityItem> ordered = new ArrayList<>();
        for (AdapterItem row : rows) {
            ordered.addAll(ComponentInjector.toActivityItems(row instanceof DorteNorGroup ? ((DorteNorGroup) row).items
                    : java.util.Collections.singletonList(row)));
        }
        store(ordered, new java.util.HashMap<>());
    }

    /**
     * Takes the activity at this index out of its superset: the others stay linked in their order
     * and it follows them on its own; stored for upload, and the day reloads.
     */
    public final void moveOutOfSuperset(List<TrainingActivityItem> superset, int index) {
        List<TrainingActivityItem> ordered = ComponentInjector.toActivityItems(items);
        TrainingActivityItem moved = superset.get(index);
        List<TrainingActivityItem> rest = new ArrayList<>(superset);
        rest.remove(moved);
        ordered.remove(moved);
        ordered.add(ordered.indexOf(rest.get(rest.size() - 1)) + 1, moved);
        java.util.Map<TrainingActivityItem, Boolean> links = new java.util.HashMap<>();
        for (int i = 0; i < rest.size(); i++) {
            links.put(rest.get(i), i < rest.size() - 1);
        }
        links.put(moved, false);
        store(ordered, links);
    }

    /** Writes each activity whose place in this order, or whose link given here, changed; the day reloads. */
    private void store(final List<TrainingActivityItem> ordered, final java.util.Map<TrainingActivityItem, Boolean> links) {
        Single<Integer> store = Single.fromCallable(() -> {
            app.actinst.schema.ActivityDataMapper dataMapper = new app.actinst.schema.ActivityDataMapper();
            int changed = 0;
            for (int i = 0; i < ordered.size(); i++) {
                Activity2 activity = ordered.get(i).activity;
                Boolean linked = links.get(ordered.get(i));
                if (activity.order != i || (linked != null && linked != activity.linkedToNextInOrder)) {
                    activity.order = i;
                    if (linked != null) {
                        activity.linkedToNextInOrder = linked;
                    }
                    changed += dataMapper.update(activity).toBlocking().value();
                }
            }
            return changed;
        });
        subscriptions.add(ViewUtils.subscribeSafely(ViewUtils.runOnBackgroundReturnOnMain(store), changed -> {
            needsRefresh = true;
            refreshDiary(this);
            reload();
            return kotlin.Unit.INSTANCE;
        }));
    }
}
