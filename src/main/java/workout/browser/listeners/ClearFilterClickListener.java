/*
 * Clears the workout browser's shown results, then runs the presenter's filtering again. In
 * overview mode the presenter's filter is first replaced with a newly built one. In any other mode
 * the current filter is kept and only applied again.
 */
package workout.browser.listeners;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import workout.filter.WorkoutFilter;
import workout.browser.presenter.WorkoutBrowserPresenter;
import workout.browser.state.BrowserMode;

import kotlin.jvm.internal.Intrinsics;

public final class ClearFilterClickListener implements View.OnClickListener {

    public final WorkoutActivity activity;

    @Override
    public final void onClick(View clickedView) {
        WorkoutBrowserPresenter presenter = this.activity.getPresenter();
        WorkoutBrowserPresenter.WorkoutBrowserView view = presenter.view;
        if (view == null) {
            // Intrinsics throws UninitializedPropertyAccessException here if the presenter's view
            // was never assigned, so no results are cleared.
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        view.clearResults();
        WorkoutBrowserPresenter.WorkoutBrowserView currentView = presenter.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        if (currentView.getBrowserMode() == BrowserMode.OVERVIEW) {
            // Only overview mode resets the filter; in filtered mode the user's criteria stay and
            // applyFilter below runs them again.
            presenter.workoutFilter = new WorkoutFilter(null, false, null, null, null, 0, 63, null);
        }

        presenter.applyFilter();
    }

    public ClearFilterClickListener(WorkoutActivity activity) {
        this.activity = activity;
    }
}
