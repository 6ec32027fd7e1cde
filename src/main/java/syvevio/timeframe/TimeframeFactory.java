/*
 * Builds period start instants relative to the current time, and the all-time period. Labels come
 * from a resource provider field that must be set before createAllTime is called.
 */
package syvevio.timeframe;

import app.res.color.StringLabels;
import app.resources.ResourceProvider;
import app.units.Timestamp;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class TimeframeFactory {
    public ResourceProvider resourceRetriever;

    /**
     * Shifts the current time by amount units of the given Calendar field: field 2 (MONTH) with -3
     * gives the instant three months ago.
     */
    public final Timestamp createTimeframe(int calendarField, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(calendarField, amount);
        Intrinsics.checkExpressionValueIsNotNull(calendar, "startTime");
        return new Timestamp(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }

    public final Timeframe createAllTime() {
        ResourceProvider resourceProvider = this.resourceRetriever;
        if (resourceProvider != null) {
            String string = resourceProvider.getString(StringLabels.all);
            // All time starts at epoch millisecond 0, so it reaches back before any non-negative
            // timestamp.
            Timestamp timestamp = new Timestamp(0L, TimeUnit.MILLISECONDS);
            ResourceProvider resourceProvider2 = this.resourceRetriever;
            if (resourceProvider2 != null) {
                return new Timeframe(string, timestamp, resourceProvider2.getString(StringLabels.since_the_beginning));
            }
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        throw null;
    }
}
