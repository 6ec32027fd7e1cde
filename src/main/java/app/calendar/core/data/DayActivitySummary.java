package app.calendar.core.data;

import app.units.Timestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds metadata about a specific day.
 */
public class DayActivitySummary {

    // region Members

    public List<Integer> icons = new ArrayList<>();

    /**
     * Boolean flags recording which icons have already been added.
     */
    public boolean cardioDone;
    /**
     * Each flag allows at most one icon per kind per day, however many activities match.
     */
    public boolean cardioNotDone;
    public boolean strengthDone;
    public boolean strengthNotDone;

    // endregion

    // region Init

    public DayActivitySummary(Timestamp day) {
        // The result is discarded; the day itself is not stored.
        day.getStartOfDay();
    }

    // endregion

}
