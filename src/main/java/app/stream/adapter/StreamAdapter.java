/*
 * Adapter that maps each stream view type to the delegate that creates and binds it. The base
 * AdapterDelegates obtains the mapping through getDelegates. Every delegate except
 * NoContentFactory shares a single supplier that returns this adapter's current item count.
 */
package app.stream.adapter;

import android.util.SparseArray;

import app.adapter.AdapterDelegate;
import app.ui.adapter.AdapterDelegates;
import kotlin.jvm.functions.Function0;

/**
 * An adapter that can display every possible content type of the stream and it's detail view.
 */
public class StreamAdapter extends AdapterDelegates {

    public SparseArray<AdapterDelegate> factories = new SparseArray<>();

    @Override
    public SparseArray<AdapterDelegate> getDelegates() {
        return factories;
    }

    public StreamAdapter() {
        // A single supplier is shared by the delegates that take one. It calls getItemCount on
        // each invoke, so they always see the live count.
        Function0<Integer> itemCount = new Function0<Integer>() {
            @Override
            public Integer invoke() {
                return StreamAdapter.this.getItemCount();
            }
        };
        // The keys are view types counting down from Integer.MAX_VALUE, one per delegate. For
        // example, NoContentItem reports Integer.MAX_VALUE - 4 = 2147483643, which selects
        // NoContentFactory.
        factories.put(Integer.MAX_VALUE, new StreamItemFactory(itemCount));
        factories.put(2147483646, new DetailStreamItemFactory(itemCount));
        factories.put(2147483645, new HighlightedTextFactory(itemCount));
        factories.put(2147483644, new StreamItemAdapter(itemCount));
        factories.put(2147483643, new NoContentFactory());
        factories.put(2147483642, new BlockedStreamItemFactory(itemCount));
    }
}
