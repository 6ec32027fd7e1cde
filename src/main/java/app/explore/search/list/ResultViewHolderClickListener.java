/*
 * Passes a tap on a result row to the holder's ResultListener, together with the item currently
 * bound to that holder.
 */
package app.explore.search.list;

import android.view.View;

import velrato.android.search.presentation.model.ExploreSearchItem;

public final class ResultViewHolderClickListener implements View.OnClickListener {
    public final ExploreSearchResultViewHolder holder;

    public ResultViewHolderClickListener(ExploreSearchResultViewHolder exploreSearchResultViewHolder) {
        this.holder = exploreSearchResultViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ExploreSearchResultViewHolder.ResultListener listener = this.holder.listener;
        // A holder with no listener yet ignores the tap. Bind sets the listener and the item
        // together, so once a listener exists the item is expected to be present.
        if (listener != null) {
            ExploreSearchItem item = this.holder.item;
            if (item == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            listener.onItemClick(item);
        }
    }
}
