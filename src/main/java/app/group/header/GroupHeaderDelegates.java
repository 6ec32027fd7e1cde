/*
 * Registers a new GroupHeaderDelegate under view type 0, the type GroupMemberItem reports, in the
 * SparseArray held by this instance's StreamAdapter. Each getDelegates call writes into that same
 * array and replaces the entry at key 0.
 */
package app.group.header;

import android.util.SparseArray;

import app.adapter.AdapterDelegate;
import app.ui.adapter.AdapterDelegates;
import app.stream.adapter.StreamAdapter;

public final class GroupHeaderDelegates extends AdapterDelegates {
    public final StreamAdapter factories = new StreamAdapter();

    @Override
    public SparseArray<AdapterDelegate> getDelegates() {
        SparseArray<AdapterDelegate> sparseArray = this.factories.factories;
        sparseArray.put(0, new GroupHeaderDelegate());
        return sparseArray;
    }
}
