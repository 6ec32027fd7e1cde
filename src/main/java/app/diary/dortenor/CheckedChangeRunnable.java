/*
 * Runs on the checkbox's message queue. It copies the bound item's selection onto the checkbox and
 * then connects the checkbox to the holder's listener. The listener is removed first and
 * reattached last, so the programmatic setChecked does not reach onItemChecked and only a user's
 * toggle does.
 */
package app.diary.dortenor;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;

import app.selection.Selectable;
import app.ui.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeRunnable implements Runnable {
    public final CheckableViewHolder holder;

    @Override
    public final void run() {
        ((BrandAwareCheckBox) holder.itemView.findViewById(ViewIds.linked_activities_checkbox)).setOnCheckedChangeListener(null);
        CheckBox checkbox = (BrandAwareCheckBox) holder.itemView.findViewById(ViewIds.linked_activities_checkbox);
        Intrinsics.checkExpressionValueIsNotNull(checkbox, "itemView.linked_activities_checkbox");
        DorteNor item = holder.item;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The item is cast to Selectable, so a bound group that does not implement it throws
        // ClassCastException here.
        checkbox.setChecked(((Selectable) item).isSelected());
        ((BrandAwareCheckBox) holder.itemView.findViewById(ViewIds.linked_activities_checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The holder's item is read when the user toggles, not when this listener is
                // installed, so a later bind sends the newer item.
                CheckableViewHolder holder = CheckedChangeRunnable.this.holder;
                CheckableViewHolder.CheckListener listener = holder.listener;
                DorteNor item = holder.item;
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                listener.onItemChecked(item, checked);
            }
        });
    }

    public CheckedChangeRunnable(CheckableViewHolder holder) {
        this.holder = holder;
    }
}
