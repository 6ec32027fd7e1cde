package app.units;

import android.text.format.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.ranges.ClosedRange;

/**
 * A moment in time, kept as epoch milliseconds. The database stores the milliseconds; the server
 * sends and expects seconds. Day, week and month questions are answered in the device time zone.
 * Instances are immutable.
 */
public final class Timestamp implements Serializable, Comparable<Timestamp> {

    private static final long serialVersionUID = 1L;

    /** The factory methods, also reachable as static methods of Timestamp. */
    public static final Companion Companion = new Companion();

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }

    public Timestamp(long value, TimeUnit unit) {
        this.millis = unit.toMillis(value);
    }

    public static final class Companion {

        private Companion() {
        }

        public Timestamp now() {
            return new Timestamp(System.currentTimeMillis());
        }

        /** The current moment, as a property for Kotlin callers. */
        public Timestamp getNow() {
            return now();
        }

        /** The start of the current day. */
        public Timestamp today() {
            return now().startOfDay();
        }

        public Timestamp fromMillis(long millis) {
            return new Timestamp(millis);
        }

        public Timestamp fromEpochMillis(long millis) {
            return new Timestamp(millis);
        }

        public Timestamp from(long millis) {
            return new Timestamp(millis);
        }

        public Timestamp fromSeconds(long seconds) {
            return new Timestamp(TimeUnit.SECONDS.toMillis(seconds));
        }

        /** A value as the server sends it: epoch seconds. */
        public Timestamp of(long seconds) {
            return fromSeconds(seconds);
        }

        public Timestamp fromApiValue(long seconds) {
            return fromSeconds(seconds);
        }

        public Timestamp fromApiTimestamp(long seconds) {
            return fromSeconds(seconds);
        }

        /** A value as the database stores it: epoch milliseconds (see {@link #toStoredValue()}). */
        public Timestamp fromStoredValue(long millis) {
            return new Timestamp(millis);
        }

        public Timestamp fromDatabaseValue(long millis) {
            return new Timestamp(millis);
        }

        /**
         * Parses a server date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") or a number of epoch
         * seconds. A null, empty or unreadable value gives the epoch (0).
         */
        public Timestamp fromString(String value) {
            if (value == null || value.trim().isEmpty()) {
                return new Timestamp(0L);
            }
            String text = value.trim();
            try {
                return fromSeconds(Long.parseLong(text));
            } catch (NumberFormatException ignored) {
                // not a number: a date below
            }
            for (String pattern : new String[]{DATE_TIME_PATTERN, DATE_PATTERN}) {
                try {
                    Date date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
                    if (date != null) {
                        return new Timestamp(date.getTime());
                    }
                } catch (ParseException ignored) {
                    // try the next pattern
                }
            }
            return new Timestamp(0L);
        }

        /** The reference moment of the current period (the week overviews): now. */
        public Timestamp getCurrentPeriod() {
            return now();
        }

        /** The start of the day that lies the given number of days from today. */
        public Timestamp plusDaysFromToday(int days) {
            return dayFromToday(days);
        }

        public Timestamp dayFromToday(int days) {
            Calendar calendar = today().toCalendar();
            calendar.add(Calendar.DAY_OF_YEAR, days);
            return new Timestamp(calendar.getTimeInMillis());
        }

        /** The moment a new item gets when none is given: now. */
        public Timestamp defaultTimestamp() {
            return now();
        }

        /** The day a new item falls in when none is given: today. */
        public Timestamp defaultPeriod() {
            return today();
        }
    }

    // Static forms of the factory methods.

    public static Timestamp now() {
        return Companion.now();
    }

    public static Timestamp today() {
        return Companion.today();
    }

    public static Timestamp fromMillis(long millis) {
        return Companion.fromMillis(millis);
    }

    public static Timestamp fromEpochMillis(long millis) {
        return Companion.fromEpochMillis(millis);
    }

    public static Timestamp fromSeconds(long seconds) {
        return Companion.fromSeconds(seconds);
    }

    public static Timestamp of(long seconds) {
        return Companion.of(seconds);
    }

    public static Timestamp dayFromToday(int days) {
        return Companion.dayFromToday(days);
    }

    public static Timestamp defaultTimestamp() {
        return Companion.defaultTimestamp();
    }

    public static Timestamp defaultPeriod() {
        return Companion.defaultPeriod();
    }

    // Values.

    public long getMillis() {
        return millis;
    }

    public long millis() {
        return millis;
    }

    public long toMillis() {
        return millis;
    }

    public long getTime() {
        return millis;
    }

    public long longValue() {
        return millis;
    }

    /** Epoch seconds, as the server takes them. */
    public long getSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /** The value the database stores: epoch milliseconds. */
    public long toStoredValue() {
        return millis;
    }

    public Timestamp copy() {
        return new Timestamp(millis);
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * The calendar of the given timestamp: the argument is the receiver of the extension form the
     * callers were written against (most pass this timestamp itself).
     */
    public Calendar toCalendar(Timestamp timestamp) {
        return timestamp.toCalendar();
    }

    public Date toDate() {
        return new Date(millis);
    }

    public Date getDate() {
        return toDate();
    }

    public Date toDateTime() {
        return toDate();
    }

    /** This day, without the time of day. */
    public Timestamp toLocalDate() {
        return startOfDay();
    }

    /** The date as "yyyy-MM-dd". */
    public String toDateString() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(toDate());
    }

    /** Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
    public int weekday() {
        return toCalendar().get(Calendar.DAY_OF_WEEK);
    }

    public int dayOfMonth() {
        return toCalendar().get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfMonth() {
        return dayOfMonth();
    }

    /** Calendar.JANUARY (0) to Calendar.DECEMBER (11). */
    public int getMonth() {
        return toCalendar().get(Calendar.MONTH);
    }

    public int getYear() {
        return toCalendar().get(Calendar.YEAR);
    }

    // Days, weeks and months.

    public Timestamp startOfDay() {
        Calendar calendar = toCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new Timestamp(calendar.getTimeInMillis());
    }

    public Timestamp getStartOfDay() {
        return startOfDay();
    }

    public Timestamp toDay() {
        return startOfDay();
    }

    /** The last millisecond of this day. */
    public Timestamp endOfDay() {
        Calendar calendar = startOfDay().toCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return new Timestamp(calendar.getTimeInMillis() - 1L);
    }

    /** The start of the first day of this week (the locale's first day of the week). */
    /** The start of this day, where a range of this day begins. */
    public Timestamp getFrom() {
        return startOfDay();
    }

    /** The end of this day, where a range of this day ends. */
    public Timestamp getTill() {
        return endOfDay();
    }

    public Timestamp startOfWeek() {
        Calendar calendar = startOfDay().toCalendar();
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_YEAR, -offset);
        return new Timestamp(calendar.getTimeInMillis());
    }

    /** The last millisecond of this week. */
    public Timestamp endOfWeek() {
        Calendar calendar = startOfWeek().toCalendar();
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        return new Timestamp(calendar.getTimeInMillis() - 1L);
    }

    /** The first day of the week this timestamp falls in. */
    public Timestamp startDate() {
        return startOfWeek();
    }

    /** The last day of the week this timestamp falls in. */
    public Timestamp endDate() {
        return endOfWeek().startOfDay();
    }

    /** This day, from its first to its last millisecond. */
    public ClosedRange<Timestamp> period() {
        final Timestamp start = startOfDay();
        final Timestamp end = endOfDay();
        return new ClosedRange<Timestamp>() {
            @Override
            public Timestamp getStart() {
                return start;
            }

            @Override
            public Timestamp getEndInclusive() {
                return end;
            }

            @Override
            public boolean contains(Timestamp value) {
                return value.compareTo(start) >= 0 && value.compareTo(end) <= 0;
            }

            @Override
            public boolean isEmpty() {
                return start.compareTo(end) > 0;
            }
        };
    }

    /** Whole days from the start of the given day to the start of this one (negative if before). */
    public int daysSince(Timestamp other) {
        Calendar from = other.startOfDay().toCalendar();
        Calendar to = startOfDay().toCalendar();
        // Days are counted on the calendar, so a daylight-saving change does not lose a day.
        long fromUtc = from.getTimeInMillis() + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET);
        long toUtc = to.getTimeInMillis() + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET);
        return (int) Math.round((toUtc - fromUtc) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public boolean isSameDay(Timestamp other) {
        return other != null && startOfDay().millis == other.startOfDay().millis;
    }

    public boolean isSameWeekAs(Timestamp other) {
        return other != null && startOfWeek().millis == other.startOfWeek().millis;
    }

    /** The day of the week as java.util.Calendar numbers it (Sunday = 1), for the diary's day headers. */
    public int dayOfWeek() {
        return toCalendar().get(Calendar.DAY_OF_WEEK);
    }

    /** The day of the week (as {@link #dayOfWeek()}), read as a property by the month calendar. */
    public int getDayOfWeek() {
        return dayOfWeek();
    }

    /** The day's number within its month (1 to 31), shown beside the weekday in the diary's day headers. */
    public int month() {
        return toCalendar().get(Calendar.DAY_OF_MONTH);
    }

    /** Whether this moment falls on today (the diary marks today's header). */
    public boolean getCurrent() {
        return isSameDay(now());
    }

    public boolean isSameMonth(Timestamp other) {
        if (other == null) {
            return false;
        }
        Calendar a = toCalendar();
        Calendar b = other.toCalendar();
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    public boolean isSameMoment(Timestamp other) {
        return other != null && millis == other.millis;
    }

    public boolean isToday() {
        return isSameDay(now());
    }

    public boolean isTomorrow() {
        return isSameDay(dayFromToday(1));
    }

    public boolean isYesterday() {
        return isSameDay(dayFromToday(-1));
    }

    public boolean isThisWeek() {
        return isSameWeekAs(now());
    }

    public boolean isCurrentYear() {
        return getYear() == now().getYear();
    }

    /** Later than this moment. */
    public boolean isFuture() {
        return millis > System.currentTimeMillis();
    }

    public boolean isInFuture() {
        return isFuture();
    }

    /** On a day after today. */
    public boolean isFutureDay() {
        return startOfDay().isAfter(today());
    }

    /** Within the last day (up to now). */
    public boolean isRecent() {
        long age = System.currentTimeMillis() - millis;
        return age >= 0 && age < TimeUnit.DAYS.toMillis(1);
    }

    public boolean isBefore(Timestamp other) {
        return millis < other.millis;
    }

    public boolean isAfter(Timestamp other) {
        return millis > other.millis;
    }

    /** Later than the given moment; anything is newer than no moment at all. */
    public boolean isNewerThan(Timestamp other) {
        return other == null || millis > other.millis;
    }

    /** "Today", "Yesterday" or "Tomorrow" (or a date further away) in the device language. */
    public String getRelativeLabel() {
        return DateUtils.getRelativeTimeSpanString(startOfDay().millis, today().millis, DateUtils.DAY_IN_MILLIS).toString();
    }

    @Override
    public int compareTo(Timestamp other) {
        return Long.compare(millis, other.millis);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Timestamp && ((Timestamp) o).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }

    @Override
    public String toString() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ENGLISH).format(toDate());
    }
}
