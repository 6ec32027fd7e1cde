package app.workout.contract;

import java.util.List;

import app.analytics.events.AnalyticsTracker;
import app.presenter.BasePresenter;
import app.activity.definition.ActivityDefinition;
import app.fitness.feature.activity.presentation.screen.activities.history.items.graph.ActivityHistoryGraphItem;
import app.fitness.feature.activity.presentation.screen.activities.history.items.list.ActivityHistoryListItem;
import app.fitness.feature.activity.presentation.screen.activities.history.module.ActivityHistoryPresenterModule;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the activity history screen; the view is set after construction and must be
 * assigned before getView is called.
 */
public final class ActivityHistoryPresenter extends BasePresenter {

    public AnalyticsTracker analyticsTracker;

    public ActivityHistoryPresenterModule scheduleEventRetrieveInteractor;

    public ActivityHistoryPresenterView view;

    /**
     * Throws an uninitialized-property exception when view has not been assigned yet, so callers
     * never receive null.
     */
    public final ActivityHistoryPresenterView getView() {
        ActivityHistoryPresenterView activityHistoryPresenterView = this.view;
        if (activityHistoryPresenterView != null) {
            return activityHistoryPresenterView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    public interface ActivityHistoryPresenterView {
        long getTimestamp();

        void showActivity(ActivityDefinition activityDefinition);

        void showListItems(ActivityDefinition activityDefinition, List<ActivityHistoryListItem> list);

        void showGraphItems(ActivityDefinition activityDefinition, List<? extends ActivityHistoryGraphItem> list);
    }
}
