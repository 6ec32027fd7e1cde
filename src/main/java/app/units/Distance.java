/*
 * Immutable distance with a required unit; the constructor rounds the value to two decimals
 * through ViewUtils, so 3.14159 km is stored as 3.14.
 */
package app.units;

import androidx.annotation.FloatRange;

import java.io.Serializable;

import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps data about Distance values and units.
 */
public final class Distance implements Serializable {
    public final float value;
    public final DistanceUnit unit;

    public Distance(@FloatRange(from = 0.0) float value, DistanceUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.unit = unit;
        this.value = ViewUtils.roundToDecimals(value, 2);
    }
}
