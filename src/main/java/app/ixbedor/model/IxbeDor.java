package app.ixbedor.model;

import app.units.Timestamp;

import t1.v.c.Intrinsics;

public final class IxbeDor {
    public final boolean allDay;
    public final String eventId;
    public final long lengthMillis;
    public final Timestamp modified;
    public final long offsetMillis;
    public final Timestamp start;
    public final Timestamp end;
    public final long rowId;

    public IxbeDor(String eventId, long offsetMillis, long lengthMillis, long rowId, Timestamp start, Timestamp end, boolean allDay, Timestamp modified) {
        Intrinsics.f(eventId, "eventId");
        Intrinsics.f(start, "start");
        Intrinsics.f(end, "end");
        Intrinsics.f(modified, "modified");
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
