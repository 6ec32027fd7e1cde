/*
 * Reads one user's activities for a time range from SQLite and folds them into one summary per
 * calendar day, keyed by a yyyy-MM-dd string. loadDays returns an Observable that runs a join
 * query only when it is subscribed and hands the cursor to DaySummaryMapper. The mapper adds at
 * most one icon for each activity type and done state to each day. lastQueryTime is shared by the
 * query and the mapper, and both use it only for the debug timings.
 */
package app.calendar.core.data;

import android.database.Cursor;

import app.actinst.schema.ActInstTable;
import app.mivolin.schema.MivoLinTable;
import app.units.Timestamp;
import app.util.CommonUtils;
import velrato.android.virtuagym.pro.vondelgym.R;
import user.profile.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.functions.Func1;

/**
 * A custom repository to load all data to visualize the days in the month.
 */
public class CalendarRepository {

    // region Inner classes

    /**
     * Maps the results which contains all the information required to fill the calendar.
     */
    public class DaySummaryMapper implements Func1<Cursor, Map<String, DayActivitySummary>> {

        /**
         * Formats in the default time zone, so a row's day key is its local calendar date.
         * Locale.ENGLISH keeps the digits ASCII.
         */
        public SimpleDateFormat dateFormat;

        public DaySummaryMapper() {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }

        @Override
        public Map<String, DayActivitySummary> call(Cursor cursor) {
            // lastQueryTime was set when the query started, so this figure runs from the query
            // start to mapping. It is then reset, so the second log measures only the loop below.
            CommonUtils.logDebug("Query time : " + (System.currentTimeMillis() - lastQueryTime) + "ms");
            lastQueryTime = System.currentTimeMillis();

            // A new map for each call. An empty cursor gives an empty map, so days without
            // activities have no entry.
            final Map<String, DayActivitySummary> daySummaries = new HashMap<>();
            while (cursor.moveToNext()) {
                // Step 1: Get type
                int type = cursor.getInt(cursor.getColumnIndexOrThrow(MivoLinTable.activityTypeColumn));

                // Step 2: Get timestamp
                long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(ActInstTable.timestampColumn));

                // Step 3: Get if done
                boolean done = CommonUtils.getBoolean(cursor, ActInstTable.doneColumn);

                // Step 4: Get correct day summary (or create it)
                String dateString = dateFormat.format(new Date(timestamp));
                // Rows from the same local day share one summary, found by the date key. The first
                // row of a day creates it.
                DayActivitySummary daySummary = daySummaries.get(dateString);
                if (daySummary == null) {
                    daySummary = new DayActivitySummary(Timestamp.Companion.fromMillis(timestamp));
                }

                // Types other than 0 and 1 add no icon, but their day still gets a summary entry
                // below.
                switch (type) {
                    case 0: // cardio
                        if (done) {
                            // The flag keeps each icon unique per day, and done and not-done are
                            // tracked apart. Example: rows cardio done, cardio done, cardio not
                            // done give icons [cardio done, cardio not done]. Icon order follows
                            // row order, which the query sorts by timestamp.
                            if (!daySummary.cardioDone) {
                                daySummary.icons.add(R.drawable.ic_calendar_cardio_done);
                                daySummary.cardioDone = true;
                            }
                        } else {
                            if (!daySummary.cardioNotDone) {
                                daySummary.icons.add(R.drawable.ic_calendar_cardio_not_done);
                                daySummary.cardioNotDone = true;
                            }
                        }
                        break;
                    case 1: // strength
                        if (done) {
                            if (!daySummary.strengthDone) {
                                daySummary.icons.add(R.drawable.ic_calendar_strength_done);
                                daySummary.strengthDone = true;
                            }
                        } else {
                            if (!daySummary.strengthNotDone) {
                                daySummary.icons.add(R.drawable.ic_calendar_strength_not_done);
                                daySummary.strengthNotDone = true;
                            }
                        }
                        break;
                }
                // Put back for every row. For an existing day this replaces the entry with the
                // same object, and for a new day it adds the entry.
                daySummaries.put(dateString, daySummary);
            }
            // The mapper closes the cursor itself once every row is read.
            cursor.close();

            CommonUtils.logDebug("Mapping time : " + (System.currentTimeMillis() - lastQueryTime) + "ms");
            return daySummaries;
        }

    }

    // endregion

    // region Members

    public UserProfile dataSource;
    public long lastQueryTime;

    /**
     * database, dataSource and the query's callable read these fields only at subscription, not
     * when loadDays is called, so they must be set by then.
     */
    public android.database.sqlite.SQLiteDatabase database;

    /**
     * The summaries of the days from {@code first} up to (not including) {@code end}: the active
     * client's stored activities (not deleted) of those days with their definition's type and
     * whether they were done, folded per day by {@link DaySummaryMapper}.
     */
    public final rx.Observable<Map<String, DayActivitySummary>> loadDays(final Timestamp first, final Timestamp end) {
        // fromCallable defers the query until subscription, so it runs on the subscriber's
        // scheduler. CalendarMonthLoader subscribes on the io scheduler.
        return rx.Observable.fromCallable(new java.util.concurrent.Callable<Cursor>() {
            @Override
            public Cursor call() {
                lastQueryTime = System.currentTimeMillis();
                // The AS aliases give the result columns the exact names that the mapper looks up
                // with getColumnIndexOrThrow. Sorting by timestamp fixes the order in which icons
                // are added within a day.
                String sql = "SELECT d." + MivoLinTable.activityTypeColumn + " AS " + MivoLinTable.activityTypeColumn
                        + ", a." + ActInstTable.timestampColumn + " AS " + ActInstTable.timestampColumn
                        + ", a." + ActInstTable.doneColumn + " AS " + ActInstTable.doneColumn
                        + " FROM " + ActInstTable.tableName + " a JOIN " + MivoLinTable.tableName + " d ON d."
                        + MivoLinTable.actDefIdColumn + " = a." + ActInstTable.actDefIdColumn
                        + " WHERE a." + ActInstTable.userIdColumn + " = ? AND a." + ActInstTable.deletedColumn + " = 0"
                        + " AND a." + ActInstTable.timestampColumn + " >= ? AND a." + ActInstTable.timestampColumn + " < ?"
                        + " ORDER BY a." + ActInstTable.timestampColumn;
                // The client id, the range start and the range end are bound as strings, matching
                // the three placeholders in that order. The bounds use the timestamps' stored
                // form.
                return database.rawQuery(sql, new String[]{String.valueOf(dataSource.getActiveClientId()),
                        String.valueOf(first.toStoredValue()), String.valueOf(end.toStoredValue())});
            }
        }).map(new DaySummaryMapper());
    }

    // endregion

}
