/*
 * Handles one chosen equipment item for EquipmentListPresenter as a toggle. If the item's id
 * equals the interactor's current selection, the presenter falls back to all equipment. Otherwise
 * the new id is selected, the view shows loading, and then it highlights the item by id and name.
 * It reads the presenter's public fields directly, so they must be set before the first call.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.presenter;

import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentInteractor;
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectedAction<T> implements rx.functions.Action1 {
    public final EquipmentListPresenter presenter;

    public ItemSelectedAction(EquipmentListPresenter equipmentListPresenter) {
        this.presenter = equipmentListPresenter;
    }

    @Override
    public void call(Object obj) {
        // A non-EquipmentItem emission fails this cast with ClassCastException, and a null one
        // fails the check below labelled "item".
        EquipmentItem equipmentItem = (EquipmentItem) obj;
        EquipmentListPresenter equipmentListPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(equipmentItem, "item");
        EquipmentInteractor equipmentInteractor = equipmentListPresenter.interactor;
        if (equipmentInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactor");
            throw null;
        } else if (Intrinsics.areEqual(equipmentInteractor.selectedId, equipmentItem.id)) {
            // Selecting the already selected item goes back to all equipment
            equipmentListPresenter.loadAllEquipment();
        } else {
            // Example: with "a" selected, choosing "a" again resets to all equipment, while
            // choosing "b" selects "b" and shows its name; Intrinsics.areEqual also treats two
            // null ids as equal.
            EquipmentInteractor equipmentInteractor2 = equipmentListPresenter.interactor;
            if (equipmentInteractor2 != null) {
                equipmentInteractor2.select(equipmentItem.id);
                EquipmentListPresenter.View view = equipmentListPresenter.view;
                if (view != null) {
                    view.showLoading();
                    EquipmentListPresenter.View view2 = equipmentListPresenter.view;
                    if (view2 != null) {
                        view2.showSelected(equipmentItem.id, equipmentItem.name);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("interactor");
                throw null;
            }
        }
    }
}
