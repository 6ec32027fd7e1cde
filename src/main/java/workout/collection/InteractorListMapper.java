/*
 * Converts a list of plan definitions into workout items through
 * WorkoutListInteractor.mapWorkouts, using the interactor it was built with. GoalGroupingMapper
 * applies it to each goal group's query.
 */
package workout.collection;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class InteractorListMapper<T, R> implements Func1<T, R> {
    public final WorkoutListInteractor presenter;

    public InteractorListMapper(WorkoutListInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public R call(T o) {
        List planDefinitions = (List) o;
        WorkoutListInteractor interactor = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(planDefinitions, "it");
        return (R) WorkoutListInteractor.mapWorkouts(interactor, planDefinitions);
    }
}
