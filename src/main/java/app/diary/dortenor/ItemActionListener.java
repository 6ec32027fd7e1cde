/*
 * Callback from a nested training item that starts action mode for the whole group row, not for
 * the single child.
 */
package app.diary.dortenor;

import activity.item.TrainingActivityItem;
import app.activity.viewholder.TrainingDetailsBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ItemActionListener implements TrainingDetailsBuilder.ActionListener {
    public final LinkedActivityViewHolder holder;

    @Override
    public void onItemAction(TrainingActivityItem diaryItem) {
        Intrinsics.checkParameterIsNotNull(diaryItem, "diaryItem");
        LinkedActivityViewHolder linkedActivityViewHolder = this.holder;
        // The diaryItem argument is only null-checked. The group is read from the holder when the
        // callback fires.
        linkedActivityViewHolder.listeners.clicker.startActionMode(linkedActivityViewHolder.getItem());
    }

    public ItemActionListener(LinkedActivityViewHolder holder) {
        this.holder = holder;
    }
}
