/*
 * Holds a header row's view, its bound item and the listener that HeaderActionClickListener calls
 * when the top action is tapped.
 */
package app.explore.search.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.strength.ComponentFactories;
import app.di.AppComponent2;
import app.explore.search.model.ExploreSearchHeaderItem;
import velrato.android.search.presentation.model.ExploreSearchInteractor;

public final class ExploreSearchHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by ExploreSearchHeaderDelegate.bindViewHolder and null until the first bind. A click
     * that arrives earlier makes HeaderActionClickListener throw.
     */
    public ExploreSearchHeaderItem item;
    public final HeaderListener listener;

    public interface HeaderListener {
        /**
         * Receives the category of the header item whose top action was tapped.
         */
        void onActionClick(ExploreSearchInteractor.SearchCategory category);
    }

    public ExploreSearchHeaderViewHolder(View view, HeaderListener headerListener) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "itemView");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(headerListener, "listener");
        this.listener = headerListener;
        ((AppComponent2) ComponentFactories.createViewComponent(view)).getImageLoader();
    }
}
