/*
 * Does the same conversion as InteractorListMapper: plan definitions become workout items through
 * WorkoutListInteractor.mapWorkouts. CollectionListBuilder applies it to the created-by-me query.
 */
package workout.collection;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class ListItemsMapper<T, R> implements Func1<T, R> {
    public ListItemsMapper(WorkoutListInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public R call(T o) {
        List planDefinitions = (List) o;
        WorkoutListInteractor interactor = this.interactor;
        Intrinsics.checkExpressionValueIsNotNull(planDefinitions, "it");
        return (R) WorkoutListInteractor.mapWorkouts(interactor, planDefinitions);
    }

    public final WorkoutListInteractor interactor;
}
