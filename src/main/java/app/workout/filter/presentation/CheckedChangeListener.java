/*
 * Copies a check box's new state into the EquipmentChoice currently bound to its holder.
 */
package app.workout.filter.presentation;

import android.widget.CompoundButton;

import app.plan.equipment.data.EquipmentChoice;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ItemViewHolder holder;

    public CheckedChangeListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // mItem is read at event time, so after recycling the change goes to the item bound last;
        // a holder that was never bound throws.
        EquipmentChoice item = holder.mItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mItem");
            throw null;
        }
        item.checked = isChecked;
    }
}
