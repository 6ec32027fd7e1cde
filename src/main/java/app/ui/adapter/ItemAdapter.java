package app.ui.adapter;

import android.util.SparseArray;

import app.adapter.AdapterDelegate;

/** A list adapter whose items are shown by the delegates it was given, keyed by view type. */
public class ItemAdapter extends AdapterDelegates {

    private final SparseArray<AdapterDelegate> delegates;

    public ItemAdapter(SparseArray<AdapterDelegate> delegates) {
        this.delegates = delegates;
    }

    @Override
    public SparseArray<AdapterDelegate> getDelegates() {
        return delegates;
    }
}
