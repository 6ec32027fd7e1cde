/*
 * Opens the workout filter screen with the current search filter when clicked. On each click it
 * reads the owner fragment's presenter, then that presenter's navigator and workoutFilter,
 * throwing an uninitialized-property exception that names the first one not set. The filter
 * travels in the intent under the key extra_workout_filter, and the screen is started for a result
 * with request code 7.
 */
package app.workout.list.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity;

import app.explore.events.AppNavigator;
import app.workout.search.presenter.WorkoutSearchResultPresenter;
import kotlin.jvm.internal.Intrinsics;
import workout.filter.WorkoutFilter;

public final class FilterClickListener implements View.OnClickListener {

    /**
     * Read at click time, not at construction, so the fragment's presenter may be assigned after
     * this listener is created.
     */
    public final WorkoutSearchResultFragment owner;

    public FilterClickListener(WorkoutSearchResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        WorkoutSearchResultPresenter workoutSearchResultPresenter = owner.presenter;

        if (workoutSearchResultPresenter != null) {
            AppNavigator appNavigator = workoutSearchResultPresenter.navigator;
            if (appNavigator != null) {
                WorkoutFilter workoutFilter = workoutSearchResultPresenter.workoutFilter;

                if (workoutFilter != null) {
                    //redirect to Activity
                    WorkoutFilterActivity.Companion companion = WorkoutFilterActivity.Companion;

                    // The navigator's activity is the context for the intent; if it is not set
                    // yet, the click throws rather than starting anything.
                    Activity activity = appNavigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }

                    Intrinsics.checkParameterIsNotNull(activity,
                            "context");

                    Intent intent = new Intent(activity, WorkoutFilterActivity.class);

                    intent.putExtra("extra_workout_filter", workoutFilter);
                    appNavigator.startActivityForResultWithTransition(intent, 7, null);

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutFilter");
                    throw null;
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
