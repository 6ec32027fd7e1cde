/*
 * Row holder for linked activities that adds nothing to ListItemViewHolder; it passes the view and
 * click listener up, with the third argument null under mask 4.
 */
package dortenor.adapter;

import android.view.View;

import app.diary.dortenor.DorteNor;
import app.diary.dortenor.ListItemViewHolder;
import dortenor.model.TrainingDetailsBuilder;

public final class LinkedActivityViewHolder extends ListItemViewHolder<TrainingDetailsBuilder, DorteNor<? extends TrainingDetailsBuilder>> {
    public LinkedActivityViewHolder(View view, ListItemViewHolder.OnItemClickedListener<TrainingDetailsBuilder, DorteNor<TrainingDetailsBuilder>> onItemClickedListener) {
        super(view, onItemClickedListener, null, 4, null);
    }
}
