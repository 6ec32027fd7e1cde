/*
 * Orders entries by timestamp, earliest first, for sorted collections such as EntrySet.
 */
package syvevio.timeframe;

import app.units.Timestamp;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class EntryTimeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Entry a = (Entry) first;
        Entry b = (Entry) second;
        Intrinsics.checkParameterIsNotNull(a, "firstEntry");
        Intrinsics.checkParameterIsNotNull(b, "secondEntry");
        Timestamp timestampA = a.timestamp;
        Timestamp timestampB = b.timestamp;
        // When isSameMoment matches, the result is 0. Otherwise the larger millis wins: 2000
        // against 1000 gives 1, and 1000 against 2000 gives -1.
        if (!timestampA.isSameMoment(timestampB)) {
            return timestampA.getMillis() > timestampB.getMillis() ? 1 : -1;
        }
        return 0;
    }
}
