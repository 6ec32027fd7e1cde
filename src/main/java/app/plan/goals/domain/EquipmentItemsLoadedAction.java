/*
 * Subscribes to the equipment load in GoalsPresenter, so the checked flags it sets are the ones
 * that getSelectedFilter later turns into excluded names.
 */
package app.plan.goals.domain;

import java.util.List;
import java.util.Set;

import app.plan.equipment.data.EquipmentChoice;
import app.workout.filter.presentation.WorkoutFilterView;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

/**
 * Checks every loaded equipment choice unless its name is excluded, stores the choices
 * in the presenter and shows them in the view. An empty list is ignored.
 */
public final class EquipmentItemsLoadedAction<T> implements Action1 {
    public final Set<String> excludedNames;
    public final GoalsPresenter presenter;

    public EquipmentItemsLoadedAction(GoalsPresenter presenter, Set<String> excludedNames) {
        this.presenter = presenter;
        this.excludedNames = excludedNames;
    }

    @Override
    public final void call(Object o) {
        // The choices are changed in place and the same list is stored. Example: excluded names
        // {Mat} and items Bands and Mat leave Bands checked and Mat unchecked.
        List<EquipmentChoice> equipmentItems = (List<EquipmentChoice>) o;
        Intrinsics.checkExpressionValueIsNotNull(equipmentItems, "items");
        if (!equipmentItems.isEmpty()) {
            for (EquipmentChoice item : equipmentItems) {
                EquipmentChoice equipmentChoice = (EquipmentChoice) item;
                boolean check_checked = !this.excludedNames.contains(equipmentChoice.name);
                equipmentChoice.checked = check_checked;
            }
            // The list is stored only when it is non-empty, so an empty load keeps the presenter's
            // earlier list.
            this.presenter.equipmentItems = equipmentItems;
            // The view must already be set by onViewCreated; if it is null, an
            // uninitialized-property exception is thrown before anything is shown.
            WorkoutFilterView workoutFilterView = presenter.view;
            if (workoutFilterView != null) {
                WorkoutFilterView w = workoutFilterView;
                w.refreshItems();

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            // refreshItems runs before showEquipmentList, and the view field is read again for the
            // second call.
            workoutFilterView = presenter.view;
            if (workoutFilterView != null) {
                WorkoutFilterView w = workoutFilterView;
                w.showEquipmentList(equipmentItems);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
    }
}
