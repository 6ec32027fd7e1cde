// One day of activity in quarter hours as the band reports it, with the sleep either side of the day.
package app.core.device.hardware.watch.protocol.band.sync.data.model;

import java.util.Arrays;
import java.util.Locale;

import app.units.Timestamp;

/**
 * A day in 96 quarter hours: the steps of each and whether it was slept. Sleep before noon is the
 * morning part of the night that ended that day, sleep from noon on the evening part of the night
 * that starts. Ordered by day.
 */
public class ProgressDetailedActivity implements Comparable<ProgressDetailedActivity> {

    public static final int QUARTERS_PER_DAY = 96;

    public Timestamp date;
    public final int[] quarterSteps;
    public final boolean[] quarterAsleep;
    public int morningSleepMinutes;
    public int eveningSleepMinutes;

    public ProgressDetailedActivity(Timestamp date, int[] quarterSteps, boolean[] quarterAsleep) {
        this.date = date;
        this.quarterSteps = quarterSteps;
        this.quarterAsleep = quarterAsleep;
        for (int quarter = 0; quarter < quarterAsleep.length; quarter++) {
            if (quarterAsleep[quarter]) {
                if (quarter < QUARTERS_PER_DAY / 2) {
                    morningSleepMinutes += 15;
                } else {
                    eveningSleepMinutes += 15;
                }
            }
        }
    }

    public int getSteps() {
        int steps = 0;
        for (int quarter : quarterSteps) {
            steps += quarter;
        }
        return steps;
    }

    @Override
    public int compareTo(ProgressDetailedActivity other) {
        return Long.compare(date.getMillis(), other.date.getMillis());
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s steps=%d sleep=%d+%d %s",
                date.toDate(), getSteps(), morningSleepMinutes, eveningSleepMinutes, Arrays.toString(quarterSteps));
    }
}
