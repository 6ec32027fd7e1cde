package app.calendar.core.data;

import app.units.Timestamp;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Creates a model for a specific month in the calendar.
 * With this model we can visualize activities such as cardio and strength.
 */
public class CalendarMonth {

    // region Members

    public final Timestamp day;
    /**
     * Starts empty and is replaced whole by MonthResultMapper once the data has loaded.
     */
    public HashMap<String, DayActivitySummary> summaries = new HashMap<>();

    // endregion

    // region Init

    public CalendarMonth(Timestamp day) {
        this.day = day;
    }

    // endregion

    // region Functions

    /**
     * Each month has padding days from the previous month. Returns the first visible day: the
     * first day of the week containing the first of the month, or one week earlier when the
     * month starts on that day.
     */
    public final Calendar getFirstVisibleDay() {
        Timestamp startOfMonth = this.day;
        Calendar startOfCalendar = startOfMonth.toCalendar(day);
        startOfCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = startOfCalendar.get(Calendar.DAY_OF_WEEK);
        int firstDayOfWeek = app.settings.App.getFirstDayOfWeek2();
        // Setting DAY_OF_WEEK moves within the current week, possibly into the previous month.
        startOfCalendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        // When the month begins exactly on the first weekday, a full week of the previous month is
        // shown before it, so there is always at least one padding row.
        if (firstDayOfWeek == dayOfWeek) {
            startOfCalendar.add(Calendar.DATE, -7);
        }
        return startOfCalendar;
    }

    // endregion
}
