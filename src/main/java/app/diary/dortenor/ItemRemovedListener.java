/*
 * Click callback from a nested item. It passes the row's current group and the clicked child's
 * index within that group to the shared mover.
 */
package app.diary.dortenor;

import app.activity.viewholder.TrainingDetailsBuilder;

import activity.item.TrainingActivityItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemRemovedListener implements TrainingDetailsBuilder.ClickListener<TrainingActivityItem> {
    public final LinkedActivityViewHolder holder;

    @Override
    public void onClick(TrainingActivityItem listItem) {
        TrainingActivityItem diaryItem = (TrainingActivityItem) listItem;
        Intrinsics.checkParameterIsNotNull(diaryItem, "diaryItem");
        LinkedActivityViewHolder linkedActivityViewHolder = holder;
        // indexOf compares with equals and returns -1 when the child is not in the group's list.
        // That -1 is passed on unchanged.
        linkedActivityViewHolder.listeners.mover.moveItem(linkedActivityViewHolder.getItem(), holder.getItem().items.indexOf(diaryItem));
    }

    public ItemRemovedListener(LinkedActivityViewHolder holder) {
        this.holder = holder;
    }
}
