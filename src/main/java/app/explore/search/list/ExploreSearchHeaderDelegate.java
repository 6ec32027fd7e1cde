/*
 * Inflates and binds the header row of the search list. createViewHolder builds an
 * ExploreSearchHeaderViewHolder from the header layout and hands it the listener given at
 * construction. bindViewHolder stores the ExploreSearchHeaderItem on the holder, wires and shows
 * or hides the top action, and then sets the title. The click listener reads the holder's item
 * when tapped, so the item must be stored before the action can be tapped.
 */
package app.explore.search.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import app.util.common.CommonHelpers;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import app.explore.search.model.ExploreSearchHeaderItem;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class ExploreSearchHeaderDelegate implements AdapterDelegate {
    public final ExploreSearchHeaderViewHolder.HeaderListener listener;

    public ExploreSearchHeaderDelegate(ExploreSearchHeaderViewHolder.HeaderListener headerListener) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(headerListener, "listener");
        this.listener = headerListener;
    }

    @Override // app.adapter.delegate.AdapterDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Every header holder shares this delegate's single listener, so all header rows report to
        // the same callback.
        return new ExploreSearchHeaderViewHolder(ViewUtils.inflate(viewGroup, R.layout.view_holder_explore_search_header_item, false, 2), this.listener);
    }

    @Override // app.adapter.delegate.AdapterDelegate
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adapterItem, "item");
        // These casts assume the adapter routes only header items and holders here. Any other type
        // throws ClassCastException.
        ExploreSearchHeaderViewHolder exploreSearchHeaderViewHolder = (ExploreSearchHeaderViewHolder) viewHolder;
        ExploreSearchHeaderItem exploreSearchHeaderItem = (ExploreSearchHeaderItem) adapterItem;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(exploreSearchHeaderItem, "item");
        // The item is stored first because the click listener and the title code below both read
        // it back from the holder.
        exploreSearchHeaderViewHolder.item = exploreSearchHeaderItem;
        if (exploreSearchHeaderItem.showTopAction) {
            View view = exploreSearchHeaderViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            ((BrandAwareTextView) view.findViewById(ViewIds.top_action_text)).setOnClickListener(new HeaderActionClickListener(exploreSearchHeaderViewHolder));
            View view1 = exploreSearchHeaderViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view1, "itemView");
            BrandAwareTextView textView = (BrandAwareTextView) view1.findViewById(ViewIds.top_action_text);
            // A hidden action is GONE, not INVISIBLE, so it takes no space
            // in the layout.
            textView.setVisibility(View.VISIBLE);
        } else {
            // Hiding the action when showTopAction is false matters because a recycled holder may
            // still show the action from an earlier item.
            View view2 = exploreSearchHeaderViewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            BrandAwareTextView textView2 = (BrandAwareTextView) view2.findViewById(ViewIds.top_action_text);
            textView2.setVisibility(View.GONE);
        }
        View view3 = exploreSearchHeaderViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
        TextView textView3 = (TextView) view3.findViewById(ViewIds.title);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.title");
        ExploreSearchHeaderItem exploreSearchHeaderItem3 = exploreSearchHeaderViewHolder.item;
        // The item was checked non-null and stored above, so the throwing branch cannot be reached
        // from this method.
        if (exploreSearchHeaderItem3 != null) {
            textView3.setText(exploreSearchHeaderItem3.title);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
    }
}
