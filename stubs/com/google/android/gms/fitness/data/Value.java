// Stand-in for the Google Fit library (not served here): the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final float value;

    public Value(float value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }
}
