/*
 * Rx mapping step that turns the user's earliest stored record into the all-time period; the input
 * may be null when no record exists. It keeps the name and phrase of the factory's all-time period
 * and only swaps the start for the record's timestamp.
 */
package syvevio.timeframe;

import app.syvevio.SyveVio;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class TimeframeMapper<T, R> implements Func1<T, R> {
    public final TimeframeSelector provider;

    @Override
    public final Object call(Object element) {
        Timeframe allTime;
        SyveVio syveVio = (SyveVio) element;
        Timestamp timestamp = syveVio != null ? syveVio.timestamp : null;
        // With no record, the period starts at the current moment instead of at epoch zero.
        if (timestamp == null) {
            timestamp = Timestamp.Companion.now();
        }
        TimeframeFactory timeframeFactory = this.provider.timeframeFactory;
        if (timeframeFactory != null) {
            allTime = timeframeFactory.createAllTime();
            return new Timeframe(allTime.name, timestamp, allTime.sinceTimeAgo);
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeframeFactory");
        throw null;
    }

    public TimeframeMapper(TimeframeSelector selector) {
        this.provider = selector;
    }
}
