package app.units;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A body height in whole units: centimetres, or total inches for imperial (5 ft 11 in is 71).
 * The unit says which; the value is never converted when it is stored.
 */
public final class Height implements Serializable {

    private static final float CM_PER_INCH = 2.54f;

    public final int value;
    public final LengthUnit unit;

    public Height(int value, LengthUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.value = value;
        this.unit = unit;
    }

    public int getValue() {
        return value;
    }

    public LengthUnit getUnit() {
        return unit;
    }

    /** The height in whole centimetres, whatever unit it was entered in. */
    public int toCentimeters() {
        return unit == LengthUnit.CM ? value : Math.round(value * CM_PER_INCH);
    }

    /** The height in whole inches, whatever unit it was entered in. */
    public int toInches() {
        return unit == LengthUnit.INCH ? value : Math.round(value / CM_PER_INCH);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Height)) {
            return false;
        }
        Height height = (Height) other;
        return value == height.value && unit == height.unit;
    }

    @Override
    public int hashCode() {
        return value * 31 + unit.hashCode();
    }

    @Override
    public String toString() {
        return "Height(value=" + value + ", unit=" + unit + ")";
    }
}
