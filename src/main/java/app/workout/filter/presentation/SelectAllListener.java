/*
 * Handles the select-all click on the workout filter screen through the activity's presenter. It
 * sets the training type, all and selected counts on the presenter's view to 0 and marks every
 * equipment item checked. It then hands the same list back to the view. A null presenter or view
 * throws UninitializedPropertyAccessException.
 */
package app.workout.filter.presentation;

import android.view.View;

import app.plan.equipment.data.EquipmentChoice;
import app.plan.goals.domain.GoalsPresenter;

import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllListener implements View.OnClickListener {
    public final WorkoutFilterActivity activity;

    public SelectAllListener(WorkoutFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GoalsPresenter presenter = activity.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        WorkoutFilterView filterView = presenter.view;
        if (filterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        filterView.setTrainingTypeCount(0);
        WorkoutFilterView filterView1 = presenter.view;
        if (filterView1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        filterView1.setAllCount(0);
        WorkoutFilterView filterView2 = presenter.view;
        if (filterView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        filterView2.setSelectedCount(0);
        // Items are changed in place, so the presenter's own list now has every choice checked.
        Iterator<EquipmentChoice> iterator = presenter.equipmentItems.iterator();
        while (iterator.hasNext()) {
            iterator.next().checked = true;
        }
        WorkoutFilterView filterView3 = presenter.view;
        if (filterView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // Called after the loop so the view receives the list with the new states.
        filterView3.showEquipmentList(presenter.equipmentItems);
    }
}
