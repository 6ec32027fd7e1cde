/*
 * Adapter delegate for the home card that shows the user's joined community groups.
 * createViewHolder inflates the card layout into a CommunityGroupsViewHolder. bindViewHolder then
 * hands a copy of the item's group list to the card's own inner ItemAdapter and asks it to redraw.
 * The card's adapter must already be set up by the time a bind runs.
 */
package app.home.cards;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.widget.card.group.JoinedGroupsCard;

import java.util.List;

import app.activity.strength.ComponentFactories;
import app.home.groups.CommunityGroupsItem;
import app.res.ids.ViewIds;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.ui.adapter.ItemAdapter;
import app.ui.extensions.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommunityGroupsDelegate implements AdapterDelegate {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The layout is inflated against the parent for its layout params but is not attached;
        // RecyclerView attaches it later.
        return new CommunityGroupsViewHolder(ViewUtils.inflate(viewGroup, R.layout.view_holder_home_community_groups, false, 2));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(adapterItem, "item");
        // Both casts assume the outer adapter only routes this holder type and CommunityGroupsItem
        // here; anything else throws ClassCastException.
        RecyclerView.ViewHolder holder = (CommunityGroupsViewHolder) viewHolder;
        CommunityGroupsItem groupsItem = (CommunityGroupsItem) adapterItem;
        Intrinsics.checkParameterIsNotNull(groupsItem, "groupsItem");
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // The card is looked up inside the holder's view on every bind, not cached in the holder.
        JoinedGroupsCard card = (JoinedGroupsCard) itemView.findViewById(ViewIds.card);
        List<AdapterItem> groups = groupsItem.groups;
        Intrinsics.checkParameterIsNotNull(groups, "items");
        ItemAdapter adapter = card.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A fresh mutable copy of the groups is passed, so the inner adapter's list is not the
        // same object as the item's list.
        adapter.setItems(CollectionsKt.toMutableList(groups));
        RecyclerView.Adapter adapterToRefresh = card.adapter;
        if (adapterToRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A full notifyDataSetChanged redraws every group in the card, because no per-item diff is
        // computed.
        adapterToRefresh.notifyDataSetChanged();
    }

    /**
     * Keeps the inflated view and builds a view component for it as soon as it is created.
     */
    public final class CommunityGroupsViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public CommunityGroupsViewHolder(View view2) {
            super(view2);
            Intrinsics.checkParameterIsNotNull(view2, "view");
            this.view = view2;
            ComponentFactories.createViewComponent(view2);
        }
    }
}
