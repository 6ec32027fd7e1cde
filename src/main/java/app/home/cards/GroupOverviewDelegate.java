/*
 * Supplies the groups card's "show all" tile to the list: createViewHolder inflates its layout
 * into a CommunityGroupsHolder, which looks up the activity's navigator when built, and
 * bindViewHolder hands that holder to a NavigateClickListener on the tile.
 */
package app.home.cards;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.strength.ComponentFactories;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.di.AppComponent2;
import app.explore.events.AppNavigator;
import app.ui.extensions.ViewUtils;
import velrato.android.virtuagym.pro.vondelgym.R;

/** The last tile of the community groups card: it opens the overview of all groups. */
public final class GroupOverviewDelegate implements AdapterDelegate {

    /** The tile's item. */
    public static final class Item implements AdapterItem {
        /**
         * One above CommunityGroupsItem's and GroupCardItem's view types, so the card's three row
         * kinds stay distinct.
         */
        public static final int VIEW_TYPE = 0x67726f3;

        @Override
        public long getItemId() {
            // Every Item has this same id, so the adapter sees the tile as one stable row.
            return VIEW_TYPE;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new CommunityGroupsHolder(ViewUtils.inflate(parent, R.layout.view_holder_groups_show_all, false, 2));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        // The cast holds because this delegate's holders all come from createViewHolder.
        holder.itemView.setOnClickListener(new NavigateClickListener((CommunityGroupsHolder) holder));
    }

    /** Keeps the screen router of the view's activity for the click listener. */
    public static final class CommunityGroupsHolder extends RecyclerView.ViewHolder {
        public AppNavigator navigator;

        public CommunityGroupsHolder(View view) {
            super(view);
            // Looked up once per holder, so rebinding does not repeat it.
            navigator = ((AppComponent2) ComponentFactories.createViewComponent(view)).getNavigator();
        }
    }
}
