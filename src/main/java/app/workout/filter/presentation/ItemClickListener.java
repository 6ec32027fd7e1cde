/*
 * Makes a click anywhere on an equipment row flip that row's check box.
 */
package app.workout.filter.presentation;

import android.view.View;
import android.widget.CheckBox;

import app.res.ids.ViewIds;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;

    public ItemClickListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (BrandAwareCheckBox) holder.itemView.findViewById(ViewIds.check_box);

        // Only the box is changed here; its CheckedChangeListener then writes the new state into
        // the item.
        checkBox.setChecked(!checkBox.isChecked());
    }
}
