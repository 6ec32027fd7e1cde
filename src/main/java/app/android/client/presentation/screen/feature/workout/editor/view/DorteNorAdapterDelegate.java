/*
 * Builds and binds rows for linked activities in a delegate-based adapter. createViewHolder
 * inflates the row layout and wraps it in a LinkedActivityViewHolder, which shares that view with
 * a CheckableViewHolder. bindViewHolder hands each item to that holder. Every row created reuses
 * the two listeners given at construction.
 */
package app.android.client.presentation.screen.feature.workout.editor.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.android.client.presentation.screen.feature.workout.editor.model.LinkedActivity;
import app.android.client.presentation.screen.feature.workout.editor.model.LinkedActivityItem;
import app.ui.extensions.ViewUtils;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.diary.dortenor.CheckableViewHolder;
import app.android.shared.base.structure.presentation.ui.list.selectable.ClickableItemViewHolder;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class DorteNorAdapterDelegate implements AdapterDelegate {
    public final ClickableItemViewHolder.OnItemClickedListener<LinkedActivity, LinkedActivityItem> onItemClickedListener;
    public final CheckableViewHolder.CheckListener<LinkedActivity, LinkedActivityItem> onCheckBoxChangedListener;

    public DorteNorAdapterDelegate(ClickableItemViewHolder.OnItemClickedListener<LinkedActivity, LinkedActivityItem> onItemClickedListener,
            CheckableViewHolder.CheckListener<? extends LinkedActivity, ? super LinkedActivityItem> onCheckBoxChangedListener) {
        this.onItemClickedListener = onItemClickedListener;
        // This unchecked cast narrows the wildcard listener to the exact generic types that the
        // CheckableViewHolder built below expects. Generics are erased, so nothing is checked
        // here.
        this.onCheckBoxChangedListener = (CheckableViewHolder.CheckListener<LinkedActivity, LinkedActivityItem>) onCheckBoxChangedListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = ViewUtils.inflate(parent, R.layout.view_holder_linked_activities_item, false, 2);
        // One inflated view backs both holders, so row clicks and checkbox changes act on the same
        // row.
        return new LinkedActivityViewHolder(view, this.onItemClickedListener, new CheckableViewHolder<>(view, this.onCheckBoxChangedListener));
    }

    /**
     * Both casts assume the adapter routes only LinkedActivityItem rows to this delegate. Any
     * other holder or item type throws ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        ((LinkedActivityViewHolder) holder).bind((LinkedActivityItem) item);
    }
}
