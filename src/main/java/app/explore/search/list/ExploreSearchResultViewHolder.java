/*
 * Holds one search result row's view together with the item, image loader and click listener.
 * ExploreSearchResultDelegate sets these and ResultViewHolderClickListener reads them.
 */
package app.explore.search.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.strength.ComponentFactories;
import app.di.AppComponent2;
import app.image.loader.ImageLoader;
import velrato.android.search.presentation.model.ExploreSearchItem;

public final class ExploreSearchResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the first bind. Code that reads it earlier throws an uninitialized-property
     * error.
     */
    public ExploreSearchItem item;
    public ImageLoader imageLoader;
    /**
     * Assigned in bindViewHolder rather than here, so it is null for a holder that has not been
     * bound.
     */
    public ResultListener listener;

    public interface ResultListener {
        void onItemClick(ExploreSearchItem item);
    }

    public ExploreSearchResultViewHolder(View view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "itemView");
        // The loader is taken from a component created for this view at construction, so it is
        // ready before any bind uses it.
        this.imageLoader = ((AppComponent2) ComponentFactories.createViewComponent(view)).getImageLoader();
    }
}
