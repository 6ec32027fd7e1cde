/*
 * Installs a freshly loaded WorkoutFilter on the presenter and copies the presenter's
 * selectedCount into it. It then clears showOnlyCreatedByMe and runs applyFilter, so the new
 * filter is applied only after it carries the count.
 */
package workout.browser.presenter;

import workout.filter.WorkoutFilter;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class FilterLoadedAction<T> implements Action1 {
    public final WorkoutBrowserPresenter presenter;

    public FilterLoadedAction(WorkoutBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        WorkoutFilter workoutFilter = (WorkoutFilter) o;
        WorkoutBrowserPresenter presenter = this.presenter;
        // A null emission fails here, before the presenter's filter is replaced.
        Intrinsics.checkExpressionValueIsNotNull(workoutFilter, "it");
        presenter.workoutFilter = workoutFilter;
        int selectedCount = presenter.selectedCount;
        workoutFilter.showOnlyCreatedByMe = false;
        workoutFilter.workoutCreatedByMeCount = selectedCount;
        this.presenter.applyFilter();
    }
}
