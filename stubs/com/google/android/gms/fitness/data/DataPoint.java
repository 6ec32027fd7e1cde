// Stand-in for the Google Fit library (not served here): one measurement of a data set.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final long startMillis;
    private final long endMillis;
    private final Map<Field, Value> values = new LinkedHashMap<>();

    /** A measurement of the type (its one field) at the time. */
    public DataPoint(DataType dataType, long timestampMillis, float value) {
        this(dataType, timestampMillis, timestampMillis);
        getValue(dataType.getField()).setFloat(value);
    }

    /**
     * A point over the time interval with all of the type's fields unset; the activity, duration,
     * segment and step fields are ints, the others floats (set them through getValue).
     */
    public DataPoint(DataType dataType, long startMillis, long endMillis) {
        this.dataType = dataType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        for (Field field : dataType.getFields()) {
            boolean isInt = field == Field.FIELD_ACTIVITY || field == Field.FIELD_DURATION
                    || field == Field.FIELD_NUM_SEGMENTS || field == Field.FIELD_STEPS;
            values.put(field, new Value(isInt));
        }
    }

    public DataType getDataType() {
        return dataType;
    }

    /** The end of the interval (the time of a measurement). */
    public long getTimestamp(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The value of the field; a field of another type has no value. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException(field.getName() + " is no field of " + dataType.getName());
        }
        return value;
    }
}
