package app.format;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * Imagine you had the seconds 67000
 * <p/>
 * imagine living in a place where:
 * 1 minute is always 60 seconds
 * 1 hour is always 60 minutes
 * 1 day is always 24 hours
 * <p/>
 * if you want for example to express them:
 * 67000 seconds in human-readable form
 * <p/>
 * something like this is what you probably want:
 * 18 hours 36 minutes 40 seconds
 * <p/>
 * This is a simple container class that holds hour(s) minutes seconds and millis
 * among which you can do conversions and formatting
 * <p/>
 */
public class Duration implements Serializable {
    /**
     * Represents a duration that's equal to zero
     */
    public static final Duration ZERO = new Duration(0, 0, 0, 0);
    /**
     * Public and mutable, so ZERO and other shared instances can be changed by any caller.
     */
    public int hours;
    public int minutes;
    public int seconds;
    public int millis;

    /**
     * Create a new instance of this duration object
     *
     * @param hours   amount of hours for this duration
     * @param minutes amount of minutes for this duration
     * @param seconds amount of seconds for this duration
     * @param millis  amount of millis for this duration
     */
    public Duration(int hours, int minutes, int seconds, int millis) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.millis = millis;
    }

    /**
     * Create a new instance with a duration of a certain unit of time
     *
     * @param duration the duration that we want to appear something like 2h 3m 30s fractions might appear but if
     *                 those are of little importance they will be truncated by the 'total' getters seen here
     * @param timeUnit the TimeUnit of that duration
     */
    public Duration(long duration, TimeUnit timeUnit) {
        setDuration(duration, timeUnit);
    }

    /** The same as {@link #Duration(long, TimeUnit)}, for Kotlin callers that pass an Int. */
    public Duration(int duration, TimeUnit timeUnit) {
        this((long) duration, timeUnit);
    }

    /** The whole minutes, as a screen shows a length (the schedule's event detail). */
    public int toDisplayValue() {
        return getTotalMinutes();
    }

    /** The length in minutes, with the seconds as a fraction. */
    public float toMinutes() {
        return getTotalSeconds() / 60f;
    }

    /**
     * Calculate total minutes that this duration holds. This eliminates units of a lower magnitude
     * from taking part in the calculation of the duration's magnitude
     *
     * @return total minutes if you would possibly imagine minutes down to milliseconds. This would essentially be
     * your main magnitude of time here and lower time would be defined by lower time units
     */
    public int getTotalMinutes() {
        // Millis take no part in this; for example 1h 2m 30s gives 3750 seconds, and 3750 / 60 =
        // 62.5 floors to 62 minutes.
        int totalSeconds = getTotalSeconds();
        float totalMinutes = totalSeconds / 60F;
        return (int) Math.floor(totalMinutes);
    }

    /**
     * Gets the total seconds of this duration. This eliminates units of time lower than seconds from taking part
     * in the calculation of the duration's magnitude
     *
     * @return the total seconds that this duration is made up from
     */
    public int getTotalSeconds() {
        // Hours are not limited to 0..23 here; a large hour count can overflow the int cast.
        return (int) (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds);
    }

    /** The whole duration in seconds, as the stores write it (same as {@link #getTotalSeconds()}). */
    public int inSeconds() {
        return getTotalSeconds();
    }

    /** Kotlin callers read {@link #inSeconds()} as the property inSeconds. */
    public int getInSeconds() {
        return getTotalSeconds();
    }

    /**
     * Round duration up(ceil) to the minutes nearest multiple of X if duration's total minutes is greater than MIN
     *
     * @param minMinutes The minimum total of minutes for this to ft into
     * @param ceilTo     The minutes multiple that we want to round up to
     * @return a new total of minutes that are rounded up
     */
    public int roundMinutes(final int minMinutes, final int ceilTo) {
        // Values at or below minMinutes are returned unrounded; for example with minMinutes 10 and
        // ceilTo 15, 47 gives 60 and 45 stays 45.
        int minutes = getTotalMinutes();

        if (minutes > minMinutes) {
            // ceilTo of zero throws ArithmeticException once minutes is above minMinutes.
            int remainingMinutes = minutes % ceilTo;
            minutes = minutes - remainingMinutes + (remainingMinutes == 0 ? 0 : ceilTo);
        }

        return minutes;
    }

    /**
     * Set the duration of this instance
     *
     * @param duration the duration that we want to appear something like 2h 3m 30s fractions might appear but if
     *                 those are of little importance they will be truncated by the 'total' getters seen here
     * @param timeUnit the TimeUnit of that duration
     */
    public final void setDuration(final long duration, final TimeUnit timeUnit) {
        // toSeconds truncates, so 1500 ms becomes 1 second here; the sub-second part is kept in
        // millis below.
        int totalSeconds = (int) timeUnit.toSeconds(duration);

        // Out-of-range input returns early without touching the fields, which then keep their
        // previous values, or zero when called from the constructor.
        if (totalSeconds > 86400) {
            //durations longer than a day are not stored
            //TODO throw illegal argument exception?
            return;
        } else if (totalSeconds <= 0) {
            //TODO throw illegal argument exception?
            return;
        }

        // Splitting 67000 seconds is not reached because it is above 86400; for example 4000
        // seconds gives 1h 6m 40s.
        this.hours = (int) (totalSeconds / 3600);
        this.minutes = (int) ((totalSeconds % 3600) / 60);
        this.seconds = (int) (totalSeconds % 60);
        // The millis left over after the whole seconds; for example 1500 ms gives 500.
        this.millis = (int) (timeUnit.toMillis(duration) % 1000);
    }


    /** The whole duration in seconds, under the name the QR code import reads it by. */
    public long getSeconds() {
        return getTotalSeconds();
    }
}
