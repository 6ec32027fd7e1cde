/*
 * Turns the loaded goals into goal groups and returns a Single of each group's workout count;
 * GoalsPresenter uses it through flatMap. Goals are split by their isPro value. Each goal with
 * isPro true becomes a group of its own, and all goals with false form one group placed last. One
 * count query runs per group, the queries are combined, and IndexedGoalMapper pairs the results
 * back with the groups by position, so the query order must follow the group order.
 */
package app.plan.goals.domain;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import k.a.d.d.b.l.goal.Goal;
import app.db.plan.PlanDefinitionRepository;
import app.plan.equipment.data.PlanDefinitionInteractor;
import app.ui.login.CollectionUtils;
import app.ui.extensions.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;
import workout.filter.WorkoutFilter;

public final class GoalPlanLoader<T, R> implements Func1 {
    public final GoalsPresenter presenter;

    public GoalPlanLoader(GoalsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        Iterable goals = (List) o;
        Intrinsics.checkExpressionValueIsNotNull(goals, "goals");
        // Keyed by the isPro value. A goal whose isPro is null lands under a null key, which
        // neither lookup below reads, so that goal ends up in no group.
        LinkedHashMap lrOne = new LinkedHashMap<>();
        for (Object item : goals) {
            Goal parentGoal = (Goal) item;
            Boolean bool = parentGoal.isPro;
            Object goalRef = lrOne.get(bool);
            if (goalRef == null) {
                goalRef = new ArrayList<>();
                lrOne.put(bool, goalRef);
            }
            ((List) goalRef).add(parentGoal);
        }
        ArrayList list = new ArrayList<>();
        // every grouped goal forms a group of its own
        Iterable groupedGoals = (List) lrOne.get(Boolean.TRUE);
        if (groupedGoals != null) {
            for (Goal pg : (Iterable<Goal>) groupedGoals) {
                list.add(CollectionUtils.listOf(pg));
            }
        }
        // all other goals form one shared group
        List parentGoals = (List) lrOne.get(Boolean.FALSE);
        // Example: goals a and b with isPro true and goals c and d with false give groups [a], [b]
        // and [c, d], and three count queries.
        if (parentGoals != null)
            list.add(parentGoals);

        // query the plan definitions of each group; the results are mapped back to their group
        List goalGroups = CollectionsKt.toList(list);
        ArrayList observables = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(goalGroups, 10));
        for (List group : (List<List>) goalGroups) {
            PlanDefinitionInteractor plinteractor = presenter.planInteractor;
            // These checks run once per group, so with no goals they never run.
            if (plinteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interactor");
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(group, "goals");
            // Builds a filter whose goal list is this group.
            WorkoutFilter filter = new WorkoutFilter(null, false, null, group, null, 0, 55, null);
            PlanDefinitionRepository r = plinteractor.planDefinitionRepository;
            if (r == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
                throw null;
            }
            observables.add(ViewUtils.prepare(r.getPlanDefinitionCount(filter, Integer.valueOf(1))));
        }

        // IndexedGoalMapper pairs the i-th combined result with the i-th entry of goalGroups,
        // turning the counts into a map from group to count.
        return ViewUtils.combine(observables).map(new IndexedGoalMapper<>(goalGroups));
    }

}
