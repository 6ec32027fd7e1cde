/*
 * Receives each goal group with its workout count and keeps the groups that have workouts. It
 * stores them in the presenter, shows them, and marks the group the current filter uses. The map's
 * iteration order sets the shown order; IndexedGoalMapper builds the map as a LinkedHashMap in
 * group order. The position passed to setAllCount is 1-based, with 0 for none, and
 * getSelectedFilter uses it to index goalGroups.
 */
package app.plan.goals.domain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k.a.d.d.b.l.goal.Goal;
import app.workout.filter.presentation.WorkoutFilterView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoalGroupsSelectedAction extends Lambda<Unit> implements Function1<Map<List<? extends Goal>, ? extends Integer>, Unit> {
    public final GoalsPresenter presenter;

    public GoalGroupsSelectedAction(GoalsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Map<List<? extends Goal>, ? extends Integer> map) {
        Intrinsics.checkParameterIsNotNull(map, "it");
        GoalsPresenter goalsPresenter = presenter;
        if (goalsPresenter == null)
            throw null;
        ArrayList<List<Goal>> selectedPlans = new ArrayList<>();
        List<Goal> selectedGoals = goalsPresenter.plan.goals;
        Iterator<? extends Map.Entry<List<? extends Goal>, ? extends Integer>> i = map.entrySet().iterator();
        int index = 0;
        while (i.hasNext()) {
            Map.Entry<List<? extends Goal>, ? extends Integer> parentGoal = i.next();
            List goals = parentGoal.getKey();
            int count = parentGoal.getValue().intValue();
            if (count > 0) {
                selectedPlans.add(goals);
                // Groups are compared with list equality, so the filter's goals must match a group
                // in both content and order. Example: groups [g1], [g2] and [g3, g4] with counts
                // 2, 0 and 7, and filter goals [g3, g4], give [[g1], [g3, g4]] and position 2.
                if (Intrinsics.areEqual(selectedGoals, goals))
                    index = selectedPlans.size();
            }
        }
        goalsPresenter.goalGroups = selectedPlans;
        WorkoutFilterView workoutFilterView = goalsPresenter.view;
        if (workoutFilterView != null) {
            workoutFilterView.showMuscleGroups(selectedPlans);
            workoutFilterView = goalsPresenter.view;
            if (workoutFilterView != null) {
                workoutFilterView.setAllCount(index);
                return Unit.INSTANCE;
            }
        }
        // Reached only when the view is null at either read.
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
