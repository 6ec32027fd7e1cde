/*
 * Turns a metric value into display text according to its definition. Duration-type definitions go
 * to the duration formatter as whole seconds. Other types get a sign prefix, then the absolute
 * value formatted with the definition's increment pattern, followed by the unit from the
 * unit-system converter. Both collaborators are fields that must be assigned before format is
 * called, or it raises an uninitialized-property exception.
 */
package syvevio.timeframe;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.syvevio.SyveVioValueConverter;
import app.format.Duration;
import app.format.DurationFormatter;
import app.util.common.CommonHelpers;
import app.dialog.picker.Increment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public class SyveVioValueFormatter {
    public DurationFormatter durationFormatter;
    public SyveVioValueConverter syveVioUnitSystemConverter;

    public final String format(float value, SyveVioDefinition definition) {
        Intrinsics.checkParameterIsNotNull(definition, "definition");
        if (definition.unitType == SyveVioDefinition.UnitType.DURATION) {
            DurationFormatter durationFormatter = this.durationFormatter;
            if (durationFormatter != null) {
                return DurationFormatter.formatWithDefaultUnit(durationFormatter, new Duration((long) value, TimeUnit.SECONDS), DurationFormatter.DurationStyle.TECHNICAL, null, 4);
            }
            Intrinsics.throwUninitializedPropertyAccessException("durationFormatter");
            throw null;
        }
        Increment increment = definition.increment;
        Intrinsics.checkExpressionValueIsNotNull(increment, "definition.increment");
        // Appends " %s" to the increment's pattern so the unit follows the number; a pattern
        // "%.1f" would become "%.1f %s".
        String format = CommonHelpers.concatStrings(increment.format, " %s");
        SyveVioValueConverter converter = this.syveVioUnitSystemConverter;
        if (converter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
            throw null;
        }
        String unit = converter.getUnit(definition);
        Intrinsics.checkExpressionValueIsNotNull(unit, "syveVioUnitSystemConverter.getUnit(definition)");
        // Signed prefix: "+" for zero or positive values, "-" otherwise
        StringBuilder newBuilderWithStringChar = CommonHelpers.newBuilderWithStringChar((definition.unitType == SyveVioDefinition.UnitType.DURATION ? value > 0.0F
                : value >= 0.0F) ? "+" : "-", ' ');
        // The sign already sits in the prefix, so only the magnitude is formatted: -2.5 yields the
        // "-" prefix, then the pattern applied to 2.5 and the unit.
        String formatted = String.format(format, Arrays.copyOf(new Object[]{Float.valueOf(Math.abs(value)), unit}, 2));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        newBuilderWithStringChar.append(formatted);
        return newBuilderWithStringChar.toString();
    }
}
