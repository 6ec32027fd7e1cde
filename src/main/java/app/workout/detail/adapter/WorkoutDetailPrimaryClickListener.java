/*
 * Handles taps on the primary action of the workout detail screen. It reads the activity's
 * presenter on each tap and takes one of three paths. In edit mode it stores a
 * WorkoutDetailEditAction in actionAfterOnboarding and opens onboarding. Otherwise a successful
 * result starts the workout, and a failed one passes the user's current weight, wrapped by
 * WeightUtils, to updateWeight.
 */
package app.workout.detail.adapter;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;

import app.explore.events.AppNavigator;
import app.training.detail.model.WorkoutDetailResults;
import app.weight.WeightUtils;
import app.workout.detail.presenter.WorkoutDetailEditAction;
import app.workout.detail.presenter.WorkoutDetailPresenter;
import user.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutDetailPrimaryClickListener implements View.OnClickListener {
    /**
     * Source of the presenter, which is fetched again on every tap rather than cached here.
     */
    public final WorkoutDetailActivity activity;

    @Override
    public final void onClick(View view) {
        WorkoutDetailPresenter presenter = this.activity.getPresenter();
        // The action is assigned before navigation, so it is already set when openOnboardingScreen
        // runs.
        if (presenter.getIsInEditMode()) {
            presenter.actionAfterOnboarding = new WorkoutDetailEditAction(presenter);
            AppNavigator appNavigator = presenter.navigator;
            if (appNavigator != null) {
                appNavigator.openOnboardingScreen();
                return;
            } else {
                // Throws UninitializedPropertyAccessException when the navigator is unset, so the
                // throw below is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
        } else {
            WorkoutDetailResults.Result result = presenter.result;
            // A null result throws, so neither the start path nor the weight path runs.
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("result");
                throw null;
            } else if (result.success) {
                presenter.startWorkout();
            } else {
                // The weight path needs userDetails, and without it the tap throws instead of
                // sending a weight.
                UserProfile userProfile = presenter.userDetails;
                if (userProfile != null) {
                    presenter.updateWeight(WeightUtils.wrapWeight(userProfile.getCurrentWeight()));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                }
            }
        }
    }

    public WorkoutDetailPrimaryClickListener(WorkoutDetailActivity workoutDetailActivity) {
        this.activity = workoutDetailActivity;
    }
}
