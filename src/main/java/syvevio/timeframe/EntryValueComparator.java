package syvevio.timeframe;

import java.util.Comparator;

public final class EntryValueComparator<T> implements Comparator {
    public static final EntryValueComparator INSTANCE = new EntryValueComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Entry a = (Entry) obj;
        Entry b = (Entry) obj2;
        // Never returns 0, so equal values compare as unequal; a sorted set using this would keep
        // both and lookups by value would not find a match.
        return a.value > b.value ? 1 : -1;
    }
}
