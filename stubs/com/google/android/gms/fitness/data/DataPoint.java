// Stand-in for the Google Fit library (not served here): one measurement of a data set.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final long timestampMillis;
    private final float value;

    /** A measurement of the type (its one field) at the time. */
    public DataPoint(DataType dataType, long timestampMillis, float value) {
        this.dataType = dataType;
        this.timestampMillis = timestampMillis;
        this.value = value;
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampMillis, TimeUnit.MILLISECONDS);
    }

    /** The value of the field; a field of another type has no value. */
    public Value getValue(Field field) {
        if (field != dataType.getField()) {
            throw new IllegalArgumentException(field.getName() + " is no field of " + dataType.getName());
        }
        return new Value(value);
    }
}
