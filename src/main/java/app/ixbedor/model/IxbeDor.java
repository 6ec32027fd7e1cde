/*
 * Holds one immutable timed entry: an event id, start and end times, offset and length in
 * milliseconds, a row id, an all-day flag and a last-modified time.
 */
package app.ixbedor.model;

import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public final class IxbeDor {
    public final boolean allDay;
    public final String eventId;
    public final long lengthMillis;
    public final Timestamp modified;
    public final long offsetMillis;
    public final Timestamp start;
    public final Timestamp end;
    public final long rowId;

    /**
     * eventId, start, end and modified must be non-null or the Kotlin checks throw; the long and
     * boolean fields take any value.
     */
    public IxbeDor(String eventId, long offsetMillis, long lengthMillis, long rowId, Timestamp start, Timestamp end, boolean allDay, Timestamp modified) {
        Intrinsics.checkParameterIsNotNull(eventId, "eventId");
        Intrinsics.checkParameterIsNotNull(start, "start");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Intrinsics.checkParameterIsNotNull(modified, "modified");
        this.eventId = eventId;
        this.offsetMillis = offsetMillis;
        this.lengthMillis = lengthMillis;
        this.rowId = rowId;
        this.start = start;
        this.end = end;
        this.allDay = allDay;
        this.modified = modified;
    }
}
