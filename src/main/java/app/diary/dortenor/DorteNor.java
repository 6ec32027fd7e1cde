/*
 * Wraps a list of linked items as one adapter row with a constant view type. Its id comes from the
 * first entry and its total duration is summed over all entries.
 */
package app.diary.dortenor;

import java.util.List;

import app.adapter.AdapterItem;

import kotlin.jvm.internal.Intrinsics;

public class DorteNor<Item extends LinkedItem> implements AdapterItem {
    public final List<Item> items;

    @Override
    public int getViewType() {
        return 2;
    }

    /** A group is known by its first entry. */
    @Override
    public long getItemId() {
        // An empty group gets id 0.
        return items.isEmpty() ? 0L : items.get(0).getItemId();
    }

    public long getTotalDuration() {
        List<Item> items = this.items;
        // For example, durations of 30 and 45 give 75, and an empty group gives 0.
        long total = 0L;
        for (Item item : items) {
            total += item.getDuration();
        }
        return total;
    }

    public DorteNor(List<? extends Item> dorteNor) {
        Intrinsics.checkParameterIsNotNull(dorteNor, "dorteNor");

        // Keeps the caller's list itself rather than a copy, so later edits to that list show up
        // in the group.
        this.items = (List<Item>) dorteNor;
    }
}
