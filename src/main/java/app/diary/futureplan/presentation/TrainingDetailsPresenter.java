// Presenter of the training details screen: loads the items of one diary day and hands them to its view.
package app.diary.futureplan.presentation;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AdapterItem;
import app.analytics.events.AnalyticsTracker;
import app.confirmation.text.ConfirmationTextFormatter;
import app.myplan.menu.MenuTile;
import app.presenter.BasePresenter;
import app.ui.extensions.ViewUtils;
import app.units.Timestamp;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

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
    }

    public TrainingDetailsView view;

    public DisplayState displayState = DisplayState.SINGLE;

    /** Loads the items of a day in a display state. */
    public Func2<Timestamp, DisplayState, Single<List<AdapterItem>>> itemsLoader;

    public ConfirmationTextFormatter confirmationTextFormatter;

    public AnalyticsTracker analytics;

    public List<AdapterItem> items = new ArrayList<>();

    public final List<AdapterItem> selectedActivities = new ArrayList<>();

    public int activityCount;

    /** Set when the day changed here, so the diary is told to reload. */
    public boolean needsRefresh;

    /** Set when an edit elsewhere touched the shown day. */
    public boolean shouldReload;

    public boolean menuOpen;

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
                view.hideProgress();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideProgress();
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
}
