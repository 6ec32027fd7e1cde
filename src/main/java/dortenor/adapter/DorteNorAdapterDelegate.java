/*
 * Adapter delegate that builds and binds list rows for linked activities. createViewHolder
 * inflates the row layout and wraps it in a LinkedActivityViewHolder that carries the click
 * listener given at construction. bindViewHolder hands each item to that holder.
 */
package dortenor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.dortenor.DorteNor;
import app.diary.dortenor.ListItemViewHolder;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.res.color.LayoutRes;
import app.ui.extensions.ViewUtils;
import dortenor.model.TrainingDetailsBuilder;

public final class DorteNorAdapterDelegate implements AdapterDelegate {
    public final ListItemViewHolder.OnItemClickedListener<TrainingDetailsBuilder, DorteNor<TrainingDetailsBuilder>> itemClickListener;

    /**
     * Both casts are unchecked, so the adapter must only send DorteNor items and holders created
     * by this delegate here; anything else throws ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
        ((LinkedActivityViewHolder) viewHolder).bind((DorteNor) adapterItem);
    }

    public DorteNorAdapterDelegate(ListItemViewHolder.OnItemClickedListener<TrainingDetailsBuilder, DorteNor<TrainingDetailsBuilder>> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // Mask 2: attachToRoot uses its default value.
        View view = ViewUtils.inflate(viewGroup, LayoutRes.view_holder_linked_activities_item, false, 2);
        // Every holder built here shares the same listener instance.
        return new LinkedActivityViewHolder(view, this.itemClickListener);
    }
}
