/*
 * Presenter for an exercise's history screen; it hands loading to ActivityHistoryLoadCoroutine and
 * exposes its view through a checked getter. Collaborators are public fields set from outside. The
 * view interface supplies the definition's remote id and receives the definition with list items
 * or with graph items, plus a statistics click.
 */
package app.workout.contract;

import java.util.List;

import app.analytics.events.AnalyticsTracker;
import app.presenter.BasePresenter;
import app.activity.definition.ActivityDefinition;
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem;
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryPresenterModule;
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryLoadCoroutine;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityHistoryPresenter extends BasePresenter {

    public AnalyticsTracker analyticsInteractor;

    public ActivityHistoryLoadCoroutine presenterCoroutine;

    public ActivityHistoryPresenterModule scheduleEventRetrieveInteractor;

    public ActivityHistoryPresenterView view;

    /**
     * Callers get either the set view or Kotlin's UninitializedPropertyAccessException, never
     * null.
     */
    public final ActivityHistoryPresenterView getView() {
        ActivityHistoryPresenterView activityHistoryPresenterView = this.view;
        if (activityHistoryPresenterView != null) {
            return activityHistoryPresenterView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    /**
     * Accepts null, after which getView throws again until a new view is set.
     */
    public final void setView(ActivityHistoryPresenterView view) {
        this.view = view;
    }

    /** Loads the exercise's definition and its history into the view (see ActivityHistoryLoadCoroutine). */
    public final void loadHistory() {
        // presenterCoroutine has no null check here, so it must be assigned first or this line
        // throws NullPointerException; the presenter itself is the coroutine's only argument.
        presenterCoroutine.run(this);
    }

    public interface ActivityHistoryPresenterView {
        long getActivityDefinitionRemoteIdValue();

        void onActivityStatisticsItemClicked(ActivityDefinition activityDefinition);

        void onGraphItemsLoaded(ActivityDefinition activityDefinition, List<ActivityHistoryListItem> list);

        void onGraphItemsLoadedForGraph(ActivityDefinition activityDefinition, List<ActivityHistoryGraphItem> list);
    }
}
