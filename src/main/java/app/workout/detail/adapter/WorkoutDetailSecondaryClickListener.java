/*
 * Handles taps on the secondary action of the workout detail screen, with the same edit-mode rule
 * as the primary listener. In edit mode it stores a WorkoutDetailNavigateAction in the presenter's
 * actionAfterOnboarding and opens onboarding. Otherwise it starts the workout at once, without
 * checking the result or the weight.
 */
package app.workout.detail.adapter;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;

import app.explore.events.AppNavigator;
import app.workout.detail.presenter.WorkoutDetailNavigateAction;
import app.workout.detail.presenter.WorkoutDetailPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutDetailSecondaryClickListener implements View.OnClickListener {
    public final WorkoutDetailActivity activity;

    @Override
    public final void onClick(View view) {
        WorkoutDetailPresenter presenter = this.activity.getPresenter();
        if (presenter.getIsInEditMode()) {
            presenter.actionAfterOnboarding = new WorkoutDetailNavigateAction(presenter);
            AppNavigator appNavigator = presenter.navigator;
            if (appNavigator != null) {
                appNavigator.openOnboardingScreen();
                return;
            } else {
                // Throws when the navigator is unset, by which point the action has already been
                // stored.
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
        } else {
            presenter.startWorkout();
        }
    }

    public WorkoutDetailSecondaryClickListener(WorkoutDetailActivity workoutDetailActivity) {
        this.activity = workoutDetailActivity;
    }
}
