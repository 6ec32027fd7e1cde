/*
 * Chart value formatter that reads each value as a number of seconds and renders it through the
 * injected duration formatter in technical style.
 */
package syvevio.timeframe;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.format.Duration;
import app.format.DurationFormatter;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DurationValueFormatter extends ValueFormatter {
    public DurationFormatter durationFormatter;

    @Override
    public String getFormattedValue(float value) {
        DurationFormatter durationFormatter = this.durationFormatter;
        if (durationFormatter != null) {
            // The float is cast to long, which drops the fraction, so 90.7 becomes a 90-second
            // duration.
            return DurationFormatter.formatWithDefaultUnit(durationFormatter, new Duration((long) value, TimeUnit.SECONDS), DurationFormatter.DurationStyle.TECHNICAL, null, 4);
        }
        // Fails when durationFormatter was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("durationFormatter");
        throw null;
    }
}
