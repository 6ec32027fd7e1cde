/*
 * Long-press handler for a group row that starts action mode only while the group is in the
 * DEFAULT state.
 */
package app.diary.dortenor;

import android.view.View;

import activity.item.TrainingActivityItem;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final LinkedActivityViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        boolean consumed = false;
        LinkedActivityViewHolder linkedActivityViewHolder = holder;
        DorteNorGroup item = linkedActivityViewHolder.getItem();
        // In any other state nothing happens and false is returned, so the long press stays
        // unconsumed and other handlers can take it.
        if (item.state == TrainingActivityItem.ItemState.DEFAULT) {
            LinkedActivityViewHolder viewHolder = holder;
            viewHolder.listeners.clicker.startActionMode(viewHolder.getItem());
            consumed = true;
        }
        return consumed;
    }

    public ItemLongClickListener(LinkedActivityViewHolder holder) {
        this.holder = holder;
    }
}
