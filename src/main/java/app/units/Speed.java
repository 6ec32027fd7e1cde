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
        Intrinsics.f(unit, "unit");
        this.unit = unit;
        // The value is rounded with ViewUtils defaults; the arguments 0 and 1 are passed as is.
        this.value = ViewUtils.roundWithDefaults(value, 0, 1);
    }
}
