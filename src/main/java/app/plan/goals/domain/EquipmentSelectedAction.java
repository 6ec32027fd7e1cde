/*
 * Receives the workout count for each intensity, in ClubInfo.values() order, and keeps only the
 * intensities that have workouts. It stores them in the presenter, shows them, and selects the one
 * the current filter uses. The selection is 1-based, with 0 meaning none, which matches how
 * getSelectedFilter maps it back through selectedTypes.
 */
package app.plan.goals.domain;

import java.util.ArrayList;
import java.util.List;

import app.club.info.ClubInfo;
import app.workout.filter.presentation.WorkoutFilterView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EquipmentSelectedAction extends Lambda<Unit> implements Function1<List<? extends Integer>, Unit> {
    public final GoalsPresenter presenter;

    public EquipmentSelectedAction(GoalsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(List<? extends Integer> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        GoalsPresenter goalsPresenter = presenter;
        if (goalsPresenter == null)
            throw null;
        ArrayList<ClubInfo> selectedPlans = new ArrayList<>();

        ClubInfo clubInfo = goalsPresenter.plan.difficulty;
        int index = 0;
        ClubInfo[] typeItems = ClubInfo.values();
        int count = typeItems.length;
        for (int i = 0; i < count; i++) {
            ClubInfo typeItem = typeItems[i];
            // Assumes the list holds at least one count per ClubInfo value, in the same positions.
            // Example: values A, B and C with counts 3, 0 and 5, and filter difficulty C, give [A,
            // C] and index 2.
            if (list.get(i).intValue() > 0) {
                selectedPlans.add(typeItem);
                // Taken right after the add, so it is the 1-based position; it stays 0 when the
                // difficulty is null or has no workouts.
                if (clubInfo != null && (clubInfo == typeItem))
                    index = selectedPlans.size();
            }
        }
        goalsPresenter.selectedTypes = selectedPlans;
        WorkoutFilterView workoutPlanFilterView = goalsPresenter.view;
        if (workoutPlanFilterView != null) {
            workoutPlanFilterView.showIntensityItems(selectedPlans);
            workoutPlanFilterView = goalsPresenter.view;
            if (workoutPlanFilterView != null) {
                workoutPlanFilterView.selectIntensityItem(index);
                return Unit.INSTANCE;
            }
        }
        // Reached only when the view is null at either read.
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
