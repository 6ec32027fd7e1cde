/*
 * Handles clicks on a workouts card by delegating to the card's explore presenter and reading its
 * fields directly. A workout click may log an explore-item analytics event. It then either asks
 * the view to show that pro is required or opens the workout's detail screen. A filter event
 * triggers the presenter's show-all action. The presenter's user details, view and navigator, and
 * its analytics tracker when clicks are logged, must be set, or an uninitialized-property
 * exception is raised.
 */
package k.a.a.a.a.f.o.card;

import velrato.android.virtuagym.structure.presentation.widget.discoverworkouts.view.WorkoutsCard;

import app.explore.events.AppNavigator;
import app.workout.explore.WorkoutExplorePresenter;
import app.workout.adapter.WorkoutAdapter.WorkoutListener;
import app.workout.adapter.item.WorkoutItem;
import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import workout.filter.WorkoutFilter;
import app.units.Timestamp;
import user.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutsCardListener implements WorkoutListener {
    public final WorkoutsCard card;

    public WorkoutsCardListener(WorkoutsCard workoutsCard) {
        this.card = workoutsCard;
    }

    @Override
    public void onWorkoutClicked(WorkoutItem workoutItem) {
        Intrinsics.checkParameterIsNotNull(workoutItem, "item");
        WorkoutExplorePresenter cardPresenter = this.card.getCardPresenter();
        if (cardPresenter == null) {
            throw null;
        }
        // Tracking happens only when logExploreClicks is set, and it runs before the pro check, so
        // blocked clicks are counted too.
        if (cardPresenter.logExploreClicks) {
            // The event carries a single CONTENT_TYPE parameter with the value workout.
            AnalyticsParameters parameters = new AnalyticsParameters(null, 1, null);
            ParameterName parameterName = ParameterName.CONTENT_TYPE;
            Intrinsics.checkParameterIsNotNull(parameterName, "parameterEvent");
            Intrinsics.checkParameterIsNotNull("workout", "value");
            parameters.values.put(parameterName, "workout");
            AnalyticsTracker analyticsInteractor = cardPresenter.analyticsInteractor;
            if (analyticsInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                throw null;
            }
            ActionEvent actionEvent = ActionEvent.ACTION_EXPLORE_ITEM_CLICK;
            Intrinsics.checkParameterIsNotNull(actionEvent, "actionEvent");
            Intrinsics.checkParameterIsNotNull(parameters, "parameters");
            analyticsInteractor.track(actionEvent, parameters.values);
        }
        UserProfile userDetails = cardPresenter.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // Only a non-pro user clicking a pro-only item is blocked; pro users, and items that are
        // not pro-only, go to the detail screen.
        if (!userDetails.isPro() && workoutItem.proOnly) {
            WorkoutExplorePresenter.ExploreView view = cardPresenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.showProRequired();
        } else {
            AppNavigator navigator = cardPresenter.navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            // Opens the detail screen with the item's workout id and the current time.
            navigator.openWorkoutDetail(workoutItem.workoutId, Timestamp.Companion.now());
        }
    }

    @Override
    public void onEvent(WorkoutFilter workoutFilter) {
        Intrinsics.checkParameterIsNotNull(workoutFilter, "workoutFilter");
        // Any filter event leads to the same show-all action on the card's presenter.
        this.card.getCardPresenter().onShowAllClicked();
    }
}
