/*
 * Forwards a drop of a nested item to the shared dropper, together with the group the row
 * currently shows.
 */
package app.diary.dortenor;

import activity.item.TrainingActivityItem;
import app.activity.viewholder.TrainingDetailsBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ItemMoveListener implements TrainingDetailsBuilder.MoveListener {
    public final LinkedActivityViewHolder holder;

    @Override
    public void onItemDropped(TrainingActivityItem diaryItem) {
        Intrinsics.checkParameterIsNotNull(diaryItem, "diaryItem");
        LinkedActivityViewHolder linkedActivityViewHolder = holder;
        // The drop position comes from the child's own position field, not from its index in the
        // group's list.
        linkedActivityViewHolder.listeners.dropper.dropItem(linkedActivityViewHolder.getItem(), diaryItem.position);
    }

    public ItemMoveListener(LinkedActivityViewHolder holder) {
        this.holder = holder;
    }
}
