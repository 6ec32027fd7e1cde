/*
 * Reports a tap on a header's top action to the holder's HeaderListener. It passes the category of
 * the header item bound at tap time.
 */
package app.explore.search.list;

import android.view.View;

import app.explore.search.model.ExploreSearchHeaderItem;

public final class HeaderActionClickListener implements View.OnClickListener {
    public final ExploreSearchHeaderViewHolder holder;

    public HeaderActionClickListener(ExploreSearchHeaderViewHolder exploreSearchHeaderViewHolder) {
        this.holder = exploreSearchHeaderViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ExploreSearchHeaderViewHolder.HeaderListener headerListener = this.holder.listener;
        // The item is read at click time rather than captured when the listener was set, so after
        // recycling it reports the latest bound header. If no item is bound, it throws instead of
        // calling the listener.
        ExploreSearchHeaderItem item = this.holder.item;
        if (item != null) {
            headerListener.onActionClick(item.category);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
    }
}
