package syvevio.timeframe;

import java.util.Comparator;

public final class EntryValueComparator<T> implements Comparator {
    public static final EntryValueComparator INSTANCE = new EntryValueComparator();

    @Override
    public final int compare(Object first, Object second) {
        Entry a = (Entry) first;
        Entry b = (Entry) second;
        // Returns 0 for equal values, so a sorted set using this keeps one entry per value
        // and lookups by value find a match.
        return a.value > b.value ? 1 : (a.value < b.value ? -1 : 0);
    }
}
