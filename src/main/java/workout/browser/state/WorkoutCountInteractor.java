/*
 * Counts workouts by asking the plan definition repository for a count that matches a newly built
 * filter. ViewUtils then converts the result into an rx Observable.
 */
package workout.browser.state;

import app.db.plan.PlanDefinitionRepository;
import app.plan.definition.PlanDefinitionFactory;
import app.ui.extensions.ViewUtils;
import workout.filter.WorkoutFilter;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public final class WorkoutCountInteractor {
    public PlanDefinitionFactory planDefinitionFactory;
    public PlanDefinitionRepository planDefinitionRepository;

    public final Observable<Integer> countWorkouts() {
        WorkoutFilter workoutFilter = new WorkoutFilter(null, true, null, null, null, 0, 61, null);
        PlanDefinitionRepository repository = planDefinitionRepository;
        // planDefinitionRepository must be assigned before countWorkouts is called, or this
        // throws.
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
        }
        return ViewUtils.toObservable(repository.getPlanDefinitionCount(workoutFilter, 1).toObservable());
    }
}
