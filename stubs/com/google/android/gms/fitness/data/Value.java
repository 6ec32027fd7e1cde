// Stand-in for the Google Fit library (not served here): the value of one field of a data point.
package com.google.android.gms.fitness.data;

/** A float or an int value, set once the point is built. */
public final class Value {
    private final boolean isInt;
    private float value;
    private int intValue;

    public Value(float value) {
        this.isInt = false;
        this.value = value;
    }

    Value(boolean isInt) {
        this.isInt = isInt;
    }

    public float asFloat() {
        if (isInt) {
            throw new IllegalStateException("Value is not in float format");
        }
        return value;
    }

    public int asInt() {
        if (!isInt) {
            throw new IllegalStateException("Value is not in int format");
        }
        return intValue;
    }

    public void setFloat(float value) {
        this.value = value;
    }

    public void setInt(int value) {
        this.intValue = value;
    }

    @Override
    public String toString() {
        return isInt ? String.valueOf(intValue) : String.valueOf(value);
    }
}
