package app.dialog.picker;

/**
 * The step between the values a user can pick or enter, with the number pattern that shows a
 * value at that precision.
 */
public enum Increment {
    PER_HUNDREDTH(0.01f, "%.2f"),
    PER_TENTH(0.1f, "%.1f"),
    PER_QUARTER(0.25f, "%.2f"),
    PER_HALF(0.5f, "%.1f"),
    PER_ONE(1f, "%.0f"),
    PER_FIVE(5f, "%.0f"),
    PER_TEN(10f, "%.0f"),
    PER_HUNDRED(100f, "%.0f"),
    PER_FIVE_HUNDRED(500f, "%.0f"),
    PER_THOUSAND(1000f, "%.0f");

    public final float value;
    public final String format;

    Increment(float value, String format) {
        this.value = value;
        this.format = format;
    }

    public final float getValue() {
        return value;
    }

    public final String getFormat() {
        return format;
    }

    /** The increment whose step is nearest to the given one. */
    public static Increment getIncrementByValue(float value) {
        Increment nearest = getDefault();
        float distance = Float.MAX_VALUE;
        for (Increment increment : values()) {
            float current = Math.abs(increment.value - value);
            if (current < distance) {
                distance = current;
                nearest = increment;
            }
        }
        return nearest;
    }

    /** One decimal, the precision of most body metrics. */
    public static Increment getDefault() {
        return PER_TENTH;
    }

    public static Increment defaultIncrement() {
        return getDefault();
    }

    public static Increment perOne() {
        return PER_ONE;
    }
}
