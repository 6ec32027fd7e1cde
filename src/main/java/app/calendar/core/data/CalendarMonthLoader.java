package app.calendar.core.data;

import java.util.HashMap;

import rx.functions.Func1;

/**
 * Loads the models of the days in the calendar.
 */
public class CalendarMonthLoader {

    // region Members

    public CalendarRepository repository;

    /**
     * Loads the summaries of the days the month's page shows (six weeks from its first visible
     * day) into the month, on a background thread; the filled month is delivered on the main thread.
     */
    public final rx.Observable<CalendarMonth> fillWithDayItems(CalendarMonth month) {
        java.util.Calendar first = month.getFirstVisibleDay();
        app.units.Timestamp start = app.units.Timestamp.fromMillis(first.getTimeInMillis()).startOfDay();
        first.add(java.util.Calendar.DATE, 42);
        app.units.Timestamp end = app.units.Timestamp.fromMillis(first.getTimeInMillis()).startOfDay();
        return repository.loadDays(start, end)
                .map(new Func1<java.util.Map<String, DayActivitySummary>, HashMap<String, DayActivitySummary>>() {
                    @Override
                    public HashMap<String, DayActivitySummary> call(java.util.Map<String, DayActivitySummary> summaries) {
                        return new HashMap<>(summaries);
                    }
                })
                .map(new MonthResultMapper(month))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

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
