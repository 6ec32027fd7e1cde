/*
 * Immutable pair of a heart rate reading and its timestamp, compared by value.
 */
package app.heartrate.data;

import androidx.annotation.IntRange;

import java.util.Objects;

import app.units.Timestamp;

public final class HeartRateValue {
    /**
     * The annotation only informs lint checks, and the constructor does not reject negative
     * values.
     */
    @IntRange(from = 0L)
    public final int value;
    public final Timestamp timestamp;

    public HeartRateValue(int value, Timestamp timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof HeartRateValue) {
            HeartRateValue other = (HeartRateValue) o;
            return value == other.value && Objects.equals(timestamp, other.timestamp);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, value 70 with a null timestamp hashes to 70 * 31 + 0 = 2170.
        return value * 31 + Objects.hashCode(timestamp);
    }

    @Override
    public String toString() {
        return "HeartRate(value=" + value + ", timestamp=" + timestamp + ")";
    }
}
