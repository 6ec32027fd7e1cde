// One day as a band counted it: steps, calories, distance and sleep.
package zallafen.band.model;

import java.util.Calendar;

public class DailyActivity {
    public final byte version;
    public final Calendar date;
    public final int steps;
    public final int kcal;
    /** Kilometres. */
    public final float distance;
    public final int sleepMinutes;

    public DailyActivity(DailyActivityBuilder builder) {
        version = builder.version;
        // Starts at the current time; clear() wipes every field, or the date would keep the time
        // of day at which it was built.
        date = Calendar.getInstance();
        date.clear();
        // The month is zero-based, so 0 gives January; the time fields stay cleared, giving
        // midnight in the default time zone.
        date.set(builder.year, builder.month, builder.day);
        steps = builder.steps;
        kcal = builder.kcal;
        distance = builder.distance;
        sleepMinutes = builder.sleepMinutes;
    }
}
