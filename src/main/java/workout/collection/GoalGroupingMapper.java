/*
 * Splits all goals into groups and returns one observable workout collection per group. Goals are
 * grouped by their isPro flag: each pro goal becomes its own group, and all non-pro goals share
 * one group placed after them. Each group gets a repository query limited to 11 with only that
 * group's goals in the filter. The plan definitions are mapped to workout items and wrapped by
 * CollectionItemsMapper with the group's 1-based position.
 */
package workout.collection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.db.plan.PlanDefinitionRepository;
import k.a.d.d.b.l.goal.Goal;
import app.ui.extensions.ViewUtils;
import app.ui.login.CollectionUtils;
import workout.filter.WorkoutFilter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class GoalGroupingMapper<T, R> implements Func1<T, R> {
    public final WorkoutOverviewInteractor presenter;

    public GoalGroupingMapper(WorkoutOverviewInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public R call(T o) {
        Iterable allGoals = (List) o;
        Intrinsics.checkExpressionValueIsNotNull(allGoals, "allGoals");
        // LinkedHashMap keeps first-seen order, but only the TRUE and FALSE keys are read below,
        // so goals whose isPro is null end up in no collection.
        LinkedHashMap groupedGoals = new LinkedHashMap<>();
        for (Object element : allGoals) {
            Boolean isPro = ((Goal) element).isPro;
            Object group = groupedGoals.get(isPro);
            if (group == null) {
                group = new ArrayList<>();
                groupedGoals.put(isPro, group);
            }
            ((List) group).add(element);
        }

        // One collection per pro goal, one for all other goals together
        ArrayList collections = new ArrayList<>();
        Iterable proGoals = (List) groupedGoals.get(Boolean.TRUE);
        if (proGoals != null) {
            for (Goal goal : (Iterable<Goal>) proGoals) {
                collections.add(CollectionUtils.toAdapterItem(goal));
            }
        }

        List otherGoals = (List) groupedGoals.get(Boolean.FALSE);
        if (otherGoals != null) {
            collections.add(otherGoals);
        }

        Iterable goalGroups = CollectionsKt.toList(collections);
        ArrayList result = new ArrayList<>(CollectionUtils.limitedSize(goalGroups, 10));
        int index = 0;
        for (Object element : goalGroups) {
            // Positions start at 1. Example: goals A (pro), B, C (pro) and D give groups A, C and
            // [B, D] at positions 1, 2 and 3.
            int position = index + 1;
            // A negative index can only come from int overflow and is handed to
            // CollectionUtils.throwIndexOverflow.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
            }

            List goals = (List) element;
            WorkoutListInteractor interactor = presenter.workoutRetriever;
            if (interactor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interactor");
            }
            Integer limit = 11;
            Intrinsics.checkParameterIsNotNull(goals, "goals");
            PlanDefinitionRepository repository = interactor.planDefinitionRepository;
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
            }
            Observable observable = repository.getPlanDefinitions(new WorkoutFilter(null, false, null, goals, null, 0, 55, null), limit).map(new InteractorListMapper<>(interactor));
            Intrinsics.checkExpressionValueIsNotNull(observable, "planDefinitionRepository\u2026pToWorkoutListItems(it) }");
            result.add(ViewUtils.toObservable(observable).map(new CollectionItemsMapper<>(goals, position, this, 11)));
            index = position;
        }

        return (R) result;
    }
}
