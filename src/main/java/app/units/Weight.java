/*
 * Weight amount with a fixed non-null unit. Unlike Distance and Speed, the value is stored without
 * rounding and can be changed later through setValue.
 */
package app.units;

import androidx.annotation.FloatRange;

import java.io.Serializable;

import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps data about weight values and units.
 */
public class Weight implements Serializable {

    public void setValue(float value) {
        this.value = value;
    }

    public float value;
    public final WeightUnit unit;

    /**
     * FloatRange is only a lint hint; negative values are not rejected at runtime.
     */
    public Weight(@FloatRange(from = 0.0) float value,
                  WeightUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.value = value;
        this.unit = unit;
    }

    public WeightUnit getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    /**
     * Formats through getValue rather than the field, so a subclass overriding getValue changes
     * this text too.
     */
    public final String getFormattedValue() {
        return ViewUtils.formatNumber(getValue());
    }

    /** The unit (as {@link #getUnit()}). */
    public WeightUnit getWeightUnit() {
        return unit;
    }

    /** The amount (as {@link #getValue()}). */
    public float getWeight() {
        return value;
    }
}
