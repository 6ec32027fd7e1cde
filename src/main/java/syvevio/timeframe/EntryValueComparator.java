package syvevio.timeframe;

import java.util.Comparator;

public final class EntryValueComparator<T> implements Comparator {
    public static final EntryValueComparator INSTANCE = new EntryValueComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Entry a = (Entry) obj;
        Entry b = (Entry) obj2;
        // Returns 0 for equal values, so a sorted set using this keeps one entry per value
        // and lookups by value find a match.
        return a.value > b.value ? 1 : (a.value < b.value ? -1 : 0);
    }
}
