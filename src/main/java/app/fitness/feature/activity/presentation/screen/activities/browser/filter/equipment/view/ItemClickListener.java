/*
 * Forwards a tap on an equipment row to the static EquipmentBus.selectionBus. It sends the item
 * the holder is bound to at that moment, so a recycled holder reports its current item rather than
 * one captured earlier.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.view;

import android.view.View;

import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.EquipmentBus;
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final EquipmentAdapter.EquipmentViewHolder viewHolder;

    public ItemClickListener(EquipmentAdapter.EquipmentViewHolder equipmentViewHolder) {
        this.viewHolder = equipmentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        EquipmentAdapter.EquipmentViewHolder equipmentViewHolder = this.viewHolder;
        EquipmentBus equipmentBus = equipmentViewHolder.bus;
        if (equipmentBus != null) {
            EquipmentItem equipmentItem = equipmentViewHolder.item;
            if (equipmentItem != null) {
                // The holder's bus field only gates the call; the item goes out on the static
                // subject, which delivers it on this thread to its current subscribers and to none
                // that subscribe later.
                EquipmentBus.selectionBus.onNext(equipmentItem);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
            throw null;
        }
    }
}
