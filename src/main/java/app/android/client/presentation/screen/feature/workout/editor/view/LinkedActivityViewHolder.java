/*
 * Row holder for linked activities. Click handling comes from ClickableItemViewHolder. The
 * CheckableViewHolder passed in handles the checkbox and is also handed to the superclass. Keeping
 * a separate reference lets refresh(), required by ListItemHost, redraw only the checkbox state
 * without rebinding the whole row.
 */
package app.android.client.presentation.screen.feature.workout.editor.view;

import android.view.View;

import app.android.client.presentation.screen.feature.workout.editor.model.LinkedActivity;
import app.android.client.presentation.screen.feature.workout.editor.model.LinkedActivityItem;
import app.ui.list.ListItemHost;
import app.diary.dortenor.CheckableViewHolder;
import app.android.shared.base.structure.presentation.ui.list.selectable.ClickableItemViewHolder;

public final class LinkedActivityViewHolder extends ClickableItemViewHolder<LinkedActivity, LinkedActivityItem>
        implements ListItemHost {
    /**
     * This is the same instance given to super, kept here so refresh can reach refreshCheckBox.
     */
    public final CheckableViewHolder selector;

    public LinkedActivityViewHolder(View itemView,
            ClickableItemViewHolder.OnItemClickedListener<LinkedActivity, LinkedActivityItem> onItemClickedListener,
            CheckableViewHolder<? extends LinkedActivity, ? super LinkedActivityItem> selector) {
        super(itemView, onItemClickedListener, selector);
        this.selector = selector;
    }

    @Override
    public void refresh() {
        this.selector.refreshCheckBox();
    }
}
