/*
 * Keeps entries in timestamp order together with the increment settings, which start from
 * Increment.getDefault().
 */
package syvevio.timeframe;

import app.dialog.picker.Increment;

import java.util.TreeSet;

public final class EntrySet {
    /**
     * Entries at the same moment compare equal, so only the first one added stays in the set.
     */
    public final TreeSet<Entry> entries = new TreeSet<>(new EntryTimeComparator());
    public Increment settings = Increment.getDefault();

    public final boolean isEmpty() {
        return entries.size() == 0;
    }
}
