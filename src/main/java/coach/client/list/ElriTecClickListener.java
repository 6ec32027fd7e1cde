/*
 * Handles a tap on a client row in one of two ways, chosen at click time by the owning adapter's
 * selectionMode. In selection mode it flips isActive on the holder's bound CoachSettings, tells
 * the listener through onItemSelectionChanged, then sets the checkbox to the new value. Otherwise
 * it passes the item to onItemClicked. In both branches the holder must have been bound first, or
 * reading item throws.
 */
package coach.client.list;

import android.view.View;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;

import app.coach.model.CoachSettings;
import app.res.ids.ViewIds;

public final class ElriTecClickListener implements View.OnClickListener {

    public final ElriTecAdapter.ElriTecViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        if (this.viewHolder.getOwnerAdapter().selectionMode) {
            CoachSettings currentItem = this.viewHolder.item;
            if (currentItem == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            }

            CoachSettings item = currentItem;
            // The flip changes the same object the adapter's lists reference, so a later bind
            // shows the new state without a resubmit. For example, false becomes true and the box
            // becomes checked.
            item.isActive = !item.isActive;
            // The listener runs before the checkbox is updated, so it sees the flipped isActive
            // while the box still shows the old state.
            this.viewHolder.listener.onItemSelectionChanged(item);
            View itemView = this.viewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            BrandAwareCheckBox checkBox = (BrandAwareCheckBox) itemView.findViewById(ViewIds.checkbox);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox, "itemView.checkbox");
            item = this.viewHolder.item;
            if (item == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            }

            checkBox.setChecked(item.isActive);
        } else {
            ElriTecAdapter.ElriTecListener listener = this.viewHolder.listener;
            CoachSettings clickedItem = this.viewHolder.item;
            if (clickedItem == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            }

            listener.onItemClicked(clickedItem);
        }

    }

    public ElriTecClickListener(ElriTecAdapter.ElriTecViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
