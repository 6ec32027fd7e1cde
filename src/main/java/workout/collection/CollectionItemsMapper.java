/*
 * Turns one goal group's list of workout items into a workout collection. It passes the group's
 * goals, a mutable copy of the items and the group's 1-based position to
 * WorkoutOverviewInteractor.createWorkoutCollection. GoalGroupingMapper builds one of these per
 * group and supplies the interactor through its presenter field.
 */
package workout.collection;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class CollectionItemsMapper<T, R> implements Func1<T, R> {
    public final List items;
    public final int position;
    public final GoalGroupingMapper collectionMapper;

    public CollectionItemsMapper(List items, int position, GoalGroupingMapper collectionMapper, int limit) {
        this.items = items;
        this.position = position;
        this.collectionMapper = collectionMapper;
    }

    @Override
    public R call(T o) {
        List workoutItems = (List) o;
        WorkoutOverviewInteractor interactor = this.collectionMapper.presenter;
        List goals = this.items;
        Intrinsics.checkExpressionValueIsNotNull(workoutItems, "items");
        return (R) WorkoutOverviewInteractor.createWorkoutCollection(interactor, goals, CollectionsKt.toMutableList(workoutItems), this.position);
    }
}
