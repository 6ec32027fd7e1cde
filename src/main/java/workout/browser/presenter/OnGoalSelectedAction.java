/*
 * Takes a count and writes it both into the presenter's current filter and into
 * presenter.selectedCount, clearing showOnlyCreatedByMe. It does not apply the filter itself;
 * FilterLoadedAction copies selectedCount into any filter it later installs, so the count survives
 * a filter reload.
 */
package workout.browser.presenter;

import workout.filter.WorkoutFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnGoalSelectedAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final WorkoutBrowserPresenter presenter;

    public OnGoalSelectedAction(WorkoutBrowserPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Integer count) {
        int intValue = count.intValue();
        WorkoutBrowserPresenter presenter = this.presenter;
        WorkoutFilter workoutFilter = presenter.workoutFilter;
        workoutFilter.showOnlyCreatedByMe = false;
        workoutFilter.workoutCreatedByMeCount = intValue;
        presenter.selectedCount = intValue;
        return Unit.INSTANCE;
    }
}
