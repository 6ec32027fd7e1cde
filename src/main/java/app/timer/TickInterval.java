package app.timer;

/**
 * An enum specifying the frequency with which the specific timer will emit data.
 */
public enum TickInterval {
    /**
     * Values are in milliseconds and are used both as delays and as count steps.
     */
    SECONDS(1000),
    TENTH_OF_A_SECOND(100);

    public int mValue;

    TickInterval(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
