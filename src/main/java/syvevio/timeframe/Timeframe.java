/*
 * Immutable selectable period made of three non-null parts: a display name, the timestamp the
 * period starts at, and a phrase describing its span, as shown next to the chart.
 */
package syvevio.timeframe;

import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public final class Timeframe {
    public final String name;
    public final Timestamp startTimestamp;
    public final String sinceTimeAgo;

    public Timeframe(String name, Timestamp startTimestamp, String sinceTimeAgo) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(startTimestamp, "startTimestamp");
        Intrinsics.checkParameterIsNotNull(sinceTimeAgo, "sinceTimeAgo");
        this.name = name;
        this.startTimestamp = startTimestamp;
        this.sinceTimeAgo = sinceTimeAgo;
    }
}
