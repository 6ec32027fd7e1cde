/*
 * Immutable pairing of a numeric value with the timestamp it belongs to; the timestamp must not be
 * null.
 */
package syvevio.timeframe;

import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public final class Entry {
    public final float value;
    public final Timestamp timestamp;

    public Entry(float value, Timestamp timestamp) {
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        this.value = value;
        this.timestamp = timestamp;
    }
}
