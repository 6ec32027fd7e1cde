package app.units;

import androidx.annotation.FloatRange;

import java.io.Serializable;

import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps data about Speed values and units.
 */
public final class Speed implements Serializable {
    public final float value;
    public final SpeedUnit unit;

    public Speed(@FloatRange(from = 0.0) float value, SpeedUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.unit = unit;
        // The value is rounded to ViewUtils' default of one decimal.
        this.value = ViewUtils.roundToDecimals(value, 1);
    }
}
