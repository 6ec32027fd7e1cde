/*
 * Opens the diary for today's date through the AppNavigator held by the history presenter when its
 * view is clicked.
 */
package app.workout.history.view;

import android.view.View;

import app.explore.events.AppNavigator;
import app.units.Timestamp;
import app.workout.history.trigger.WorkoutHistoryPresenter;

import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryNavigationClickListener implements View.OnClickListener {
    public final WorkoutHistoryActivity activity;

    public HistoryNavigationClickListener(WorkoutHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WorkoutHistoryPresenter workoutHistoryPresenter = activity.getPresenter();
        // The field is named statsProvider but holds the AppNavigator; a null value throws
        // UninitializedPropertyAccessException.
        AppNavigator navigator = workoutHistoryPresenter.statsProvider;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
        // Today's date is taken at click time, so a screen left open past midnight opens the new
        // day.
        AppNavigator.openDiaryWithDefaults(navigator, Timestamp.Companion.today(), null, 2);
    }
}
