package app.calendar.core.data;

import java.util.HashMap;

import rx.functions.Func1;

/**
 * Loads the models of the days in the calendar.
 */
public class CalendarMonthLoader {

    // region Members

    public CalendarRepository repository;

    // endregion

    // region Inner classes

    /**
     * Maps the result from the calendar repository back into the month.
     */
    public class MonthResultMapper implements Func1<HashMap<String, DayActivitySummary>, CalendarMonth> {

        /**
         * The same month instance is filled and returned, so callers holding it see the new
         * summaries.
         */
        public CalendarMonth month;

        public MonthResultMapper(CalendarMonth month) {
            this.month = month;
        }

        @Override
        public CalendarMonth call(HashMap<String, DayActivitySummary> summaries) {
            // Replaces rather than merges; days missing from the result lose their old summaries.
            month.summaries = summaries;
            return month;
        }

    }

    // endregion

}
