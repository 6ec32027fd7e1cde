/*
 * Keeps a row's checkbox in step with an item's selection and reports the user's checks to a
 * listener. bind stores the item and then posts a CheckedChangeRunnable to the checkbox, which
 * reads that stored item later. refreshCheckBox and recycle post the same runnable. An item must
 * therefore be bound before any of these posted runs execute.
 */
package app.diary.dortenor;

import android.view.View;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;

import app.ui.list.ListItemHost;
import app.ui.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableViewHolder<InnerItem extends LinkedItem, Item extends DorteNor<? extends InnerItem>> implements ListItemHost {
    public final View itemView;
    public final CheckListener<InnerItem, Item> listener;
    /**
     * Set only by bind. CheckedChangeRunnable reads it when it runs and again on each user toggle.
     */
    public Item item;

    public interface CheckListener<InnerItem extends LinkedItem, Item extends DorteNor<? extends InnerItem>> {
        void onItemChecked(Item outerItem, boolean selected);
    }

    public final void bind(Item item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.item = item;

        ((BrandAwareCheckBox) itemView.findViewById(ViewIds.linked_activities_checkbox)).post(new CheckedChangeRunnable(this));
    }

    /** Takes a selected group and shows it checked. */
    public final void select(Item item) {
        bind(item);
    }

    /** Shows the item's selection on the checkbox again (after the selection changed). */
    public final void refreshCheckBox() {
        ((BrandAwareCheckBox) itemView.findViewById(ViewIds.linked_activities_checkbox)).post(new CheckedChangeRunnable(this));
    }

    @Override
    public void recycle() {
        ((BrandAwareCheckBox) itemView.findViewById(ViewIds.linked_activities_checkbox)).post(new CheckedChangeRunnable(this));
    }

    public CheckableViewHolder(View itemView, CheckListener<? extends InnerItem, ? super Item> listener) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.itemView = itemView;
        // The wildcard-typed listener is cast to this holder's exact type parameters with no
        // runtime check, because generics are erased.
        this.listener = (CheckListener<InnerItem, Item>) listener;
    }
}
