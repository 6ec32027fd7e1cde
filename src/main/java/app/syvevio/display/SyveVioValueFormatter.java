/*
 * Turns one metric value into display text. The converter produces the value for the definition,
 * and then either a duration string or a number-plus-unit string is built from it.
 */
package app.syvevio.display;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.concurrent.TimeUnit;

import app.syvevio.SyveVio;
import app.syvevio.SyveVioValueConverter;
import app.format.Duration;
import app.format.DurationFormatter;
import app.util.common.CommonHelpers;

public class SyveVioValueFormatter {

    public SyveVioValueConverter syveVioUnitSystemConverter;
    public DurationFormatter durationFormatter;

    public final String format(SyveVio data, SyveVioDefinition definition) {
        SyveVioValueConverter syveVioValueConverter = this.syveVioUnitSystemConverter;
        String result;

        float value = syveVioValueConverter.convertValue(data, definition);
        SyveVioDefinition.UnitType unitType = definition.unitType;

        // Timed metric is formatted as a duration
        if (unitType != null && unitType.ordinal() == 3) {
            DurationFormatter durationFormatter = this.durationFormatter;
            Duration duration = new Duration((long) value, TimeUnit.SECONDS);
            result = DurationFormatter.formatWithDefaultUnit(durationFormatter, duration, DurationFormatter.DurationStyle.TECHNICAL, null, 4);
        } else {
            // Otherwise the pattern is the increment's format plus a space and a %s slot for the
            // unit, so a format of %.1f yields the pattern %.1f %s.
            String formatPattern = CommonHelpers.concatStrings(definition.increment.format, " %s");
            SyveVioValueConverter converter = this.syveVioUnitSystemConverter;
            String unit = converter.getUnit(definition);
            result = CommonHelpers.formatArgs(new Object[]{Float.valueOf(value), unit}, 2, formatPattern, "java.lang.String.format(format, *args)");
        }

        return result;
    }
}
