/*
 * Flips the checkbox in the holder's item view on each click, reading its checked state and
 * writing back the opposite.
 */
package app.syvevio.detail.view.adapter;

import android.view.View;

import app.res.color.ViewIds;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;

/**
 * Toggles the checkbox of an item when the item is clicked.
 */
public final class CheckBoxToggleListener implements View.OnClickListener {
    public final CheckableItemAdapter.ViewHolder holder;

    public CheckBoxToggleListener(CheckableItemAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The clicked view is ignored. The checkbox is looked up by id in the holder's item view for
     * both the read and the write.
     */
    @Override
    public final void onClick(@SuppressWarnings("unused") View view) {
        ((BrandAwareCheckBox) holder.itemView.findViewById(ViewIds.checkbox)).setChecked(
                !((BrandAwareCheckBox) holder.itemView.findViewById(ViewIds.checkbox)).isChecked()
        );
    }
}
