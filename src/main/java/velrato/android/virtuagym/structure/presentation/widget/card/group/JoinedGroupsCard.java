/*
 * Inflates its layout into itself and fills the layout's list with an ItemAdapter laid out
 * horizontally. The adapter picks a delegate for each item by its view type, one delegate for
 * group cards and one for the overview tile. Items are supplied from outside through the public
 * adapter field.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.group;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.home.cards.GroupCardDelegate;
import app.home.cards.GroupOverviewDelegate;
import app.home.groups.GroupCardItem;
import app.ui.adapter.ItemAdapter;
import velrato.android.virtuagym.pro.vondelgym.R;

/** The community groups card: the member's groups as square tiles in a row, then the tile to all groups. */
public class JoinedGroupsCard extends FrameLayout {

    public ItemAdapter adapter;

    public JoinedGroupsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout to this FrameLayout, which is why findViewById
        // can find the list just below.
        LayoutInflater.from(context).inflate(R.layout.view_joined_groups_card, this, true);
        SparseArray<AdapterDelegate> delegates = new SparseArray<>();
        delegates.put(GroupCardItem.VIEW_TYPE, new GroupCardDelegate());
        // Each view type maps to exactly one delegate; an item whose type is missing from this map
        // has no delegate to draw it.
        delegates.put(GroupOverviewDelegate.Item.VIEW_TYPE, new GroupOverviewDelegate());
        adapter = new ItemAdapter(delegates);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }
}
