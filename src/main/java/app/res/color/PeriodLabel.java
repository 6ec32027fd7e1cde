/*
 * Re-exports plurals ids for durations and for month or year spans; the class has only constants
 * and a private constructor.
 */
package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Plural resource ids for periods and durations under the names the code uses; each one is R.plurals'.
 */
public final class PeriodLabel {
    /**
     * Plurals ids go to Resources.getQuantityString with a count, which picks the form, so a count
     * of 1 and a count of 5 can give different words in the same language.
     */
    public static final int duration_hours = R.plurals.duration_hours;
    public static final int duration_minutes = R.plurals.duration_minutes;
    public static final int duration_seconds = R.plurals.duration_seconds;
    public static final int duration_hours_short = R.plurals.duration_hours_short;
    public static final int duration_minutes_short = R.plurals.duration_minutes_short;
    public static final int duration_seconds_short = R.plurals.duration_seconds_short;
    public static final int month = R.plurals.month;
    public static final int over_the_last_month = R.plurals.over_the_last_month;
    public static final int year = R.plurals.year;
    public static final int over_the_last_year = R.plurals.over_the_last_year;

    private PeriodLabel() {
    }
}
