package syvevio.timeframe;

import app.units.Timestamp;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class EntryTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Entry a = (Entry) obj;
        Entry b = (Entry) obj2;
        Intrinsics.checkParameterIsNotNull(a, "firstEntry");
        Intrinsics.checkParameterIsNotNull(b, "secondEntry");
        Timestamp timestampA = a.timestamp;
        Timestamp timestampB = b.timestamp;
        // Entries at the same moment compare equal, so the time-ordered TreeSet keeps only the
        // first of them.
        if (!timestampA.isSameMoment(timestampB)) {
            return timestampA.getMillis() > timestampB.getMillis() ? 1 : -1;
        }
        return 0;
    }
}
