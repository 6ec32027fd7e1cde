/*
 * A list adapter that registers the graph delegate under view type 0 and the list delegate under
 * view type 1. GraphOrListItem reports type 0, so the graph item is drawn by GraphItemDelegate.
 */
package app.syvevio.detail.view.adapter;

import android.util.SparseArray;

import app.adapter.AdapterDelegate;
import app.ui.adapter.AdapterDelegates;

import kotlin.jvm.internal.Intrinsics;

public final class GraphAndListAdapter extends AdapterDelegates {
    /**
     * Keyed by view type.
     */
    public SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public GraphAndListAdapter(GraphItemDelegate.Listener listener, ListItemDelegate.Listener listener2) {
        Intrinsics.checkParameterIsNotNull(listener, "graphItemListener");
        Intrinsics.checkParameterIsNotNull(listener2, "listItemListener");
        getDelegates().put(0, new GraphItemDelegate(listener));
        getDelegates().put(1, new ListItemDelegate(listener2));
        // Stable ids make the adapter rely on each item's getItemId, which is -1 for every
        // GraphOrListItem.
        setHasStableIds(true);
    }

    @Override // app.ui.adapter.AdapterDelegates
    public SparseArray<AdapterDelegate> getDelegates() {
        return this.delegates;
    }
}
