/*
 * Runs once search results have loaded. It first tells the presenter's view to show the loaded
 * workouts, then publishes a null event on the static
 * WorkoutImageModel.sOnSearchResultWorkoutsLoaded subject. If the view or workoutBus is not set,
 * it throws an uninitialized-property exception; workoutBus is only checked and never called.
 */
package app.workout.search.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import workout.browser.state.WorkoutImageModel;

public final class SearchResultsLoadedAction extends Lambda<Unit> implements Function0<Unit> {

    public final WorkoutSearchResultPresenter presenter;

    public SearchResultsLoadedAction(WorkoutSearchResultPresenter presenter) {
        // Kotlin's Lambda takes the function's arity; 0 matches Function0's no-argument invoke.
        super(0);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        WorkoutSearchResultPresenter.WorkoutOverviewView workoutOverviewView = presenter.view;
        if (workoutOverviewView != null) {
            workoutOverviewView.showLoadedWorkouts();
            if (presenter.workoutBus != null) {
                rx.subjects.PublishSubject sOnSearchResultWorkoutsLoaded = WorkoutImageModel.sOnSearchResultWorkoutsLoaded;
                Intrinsics.checkExpressionValueIsNotNull(sOnSearchResultWorkoutsLoaded, "sOnSearchResultWorkoutsLoaded");
                Intrinsics.checkParameterIsNotNull(sOnSearchResultWorkoutsLoaded, "$this$publishEvent");
                sOnSearchResultWorkoutsLoaded.onNext(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // Function0<Unit> must return a value, so the shared Unit instance stands for no result.
        return Unit.INSTANCE;
    }
}
