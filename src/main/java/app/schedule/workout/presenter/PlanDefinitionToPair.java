/*
 * Pairs the plan definition it was built with and each emitted list of scheduled workout results,
 * so the downstream action receives both together.
 */
package app.schedule.workout.presenter;

import app.plan.definition.PlanDefinition;
import java.util.List;
import kotlin.Pair;
import rx.functions.Func1;

public final class PlanDefinitionToPair<T, R> implements Func1 {
    public PlanDefinitionToPair(PlanDefinition planDefinition) {
        this.planDefinition = planDefinition;
    }

    @Override
    public Object call(Object workoutResults) {
        List workoutScheduled = (List) workoutResults;
        return new Pair(planDefinition, workoutScheduled);
    }

    public final PlanDefinition planDefinition;
}
