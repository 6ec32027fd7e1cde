// One day of activity as the band reports it: steps, distance, calories, active minutes and the sleep either side of the day.
package app.core.device.hardware.watch.protocol.band.sync.data.model;

import java.util.Locale;

import app.units.Timestamp;

/**
 * A day's totals. The sleep of a night is split by the band: the evening part belongs to the day
 * the night starts, the morning part to the day it ends. Ordered by day.
 */
public class ProgressActivity implements Comparable<ProgressActivity> {

    public Timestamp date;
    public int steps;
    /** Kilometres. */
    public float distance;
    public int calories;
    public int activeMinutes;
    public int morningSleepMinutes;
    public int eveningSleepMinutes;

    public ProgressActivity(Timestamp date, int steps, float distance, int calories, int activeMinutes,
                            int morningSleepMinutes, int eveningSleepMinutes) {
        this.date = date;
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.activeMinutes = activeMinutes;
        this.morningSleepMinutes = morningSleepMinutes;
        this.eveningSleepMinutes = eveningSleepMinutes;
    }

    @Override
    public int compareTo(ProgressActivity other) {
        return Long.compare(date.getMillis(), other.date.getMillis());
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH,
                "%s steps=%d distance=%.2f kcal=%d active=%d sleep=%d+%d",
                date.toDate(), steps, distance, calories, activeMinutes, morningSleepMinutes, eveningSleepMinutes);
    }
}
