/*
 * Maps view types to the delegates that inflate and bind the search list rows. The constructor
 * builds one header delegate and one result delegate and keeps them for the adapter's life. The
 * AdapterDelegates base class gets the map through getDelegates.
 */
package app.explore.search.list;

import android.util.SparseArray;

import app.adapter.AdapterDelegate;
import app.ui.adapter.AdapterDelegates;

public final class ExploreSearchDelegateAdapter extends AdapterDelegates {
    /**
     * Keyed by view type. The constructor fills keys 0 and 1 and nothing else in this class writes
     * to the map.
     */
    public SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public ExploreSearchDelegateAdapter(ExploreSearchHeaderViewHolder.HeaderListener headerListener, ExploreSearchResultViewHolder.ResultListener resultListener) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(headerListener, "headerListener");
        // A null resultListener fails here, and the error message names it itemListener.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(resultListener, "itemListener");
        // view type 0: header, view type 1: search result
        this.delegates.put(0, new ExploreSearchHeaderDelegate(headerListener));
        this.delegates.put(1, new ExploreSearchResultDelegate(resultListener));
    }

    @Override // app.adapter.delegate.AdapterDelegates
    public SparseArray<AdapterDelegate> getDelegates() {
        return this.delegates;
    }
}
