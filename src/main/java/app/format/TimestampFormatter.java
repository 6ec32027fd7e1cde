package app.format;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.locale.Language;
import app.units.Timestamp;

/**
 * Formats Timestamps into human readable date representations
 */
public final class TimestampFormatter {

    /**
     * Defines the human readable format for dates.
     * <em>Note that described examples show how a date looks like in 'Thursday, 1 January 1970'
     * below titles refer to their actual appearance in screens</em>
     */
    public enum DateFormatPattern {
        /**
         * 1 Jan
         */
        _1_JAN("d MMM"),
        /**
         * 1 Jan 70
         */
        _1_JAN_70("d MMM yy"),
        /**
         * 1 Jan 1970
         */
        _1_JAN_1970("d MMM y"),
        /**
         * 1 January 1970
         */
        _1_JANUARY_1970("d MMMM y"),
        /**
         * 1-1-1970
         */
        _1_01_1970_HYPHENATED("d-M-y"),
        /**
         * 01-01-1970
         */
        _01_01_1970_HYPHENATED("dd-MM-yyyy"),
        /**
         * 1970-01-01
         */
        _1970_01_01_HYPHENATED("yyyy-MM-dd"),
        /**
         * 1970/01/01
         */
        _1970_01_01_SLASHED("yyyy/MM/dd"),
		/**
		 * Thursday 1 January
		 */
		_THURSDAY_1_JANUARY("EEEE d MMMM"),
		/**
		 * Thursday
		 */
		_THURSDAY("EEEE"),
		/**
		 * January 1
		 */
		_JANUARY_1("MMMM d"),
		/**
		 * time as hour and minute
		 */
		_TIME("HH:mm");

	/**
	 * Pattern string passed to SimpleDateFormat; text parts such as month and weekday names follow
	 * the locale given at format time.
	 */
	public final String format;

		/**
		 * Create a format pattern
		 *
		 * @param format a format that can be understood by {@link java.text.SimpleDateFormat}.
		 *               @see java.text.SimpleDateFormat
		 */
		DateFormatPattern(String format) {
			this.format = format;
		}

		/**
		 * Get the underlying format pattern
		 *
		 * @return format pattern that can be understood by {@link java.text.SimpleDateFormat}
		 */
		public String getFormat() {
			return format;
		}
	}

	/**
     * Get a timestamp in a given format and language
     *
     * @param dateFormat the format in which we want the date. Pattern symbols could be found
     *                   at the documentation of {@link java.text.SimpleDateFormat}
     * @param timestamp  the timestamp to format
     * @param locale     the locale to use for determining the language to be used
     * @return a formatted timestamp in the given locale and the relevant format
     * @see java.text.SimpleDateFormat
     */
    public String format(final DateFormatPattern dateFormat, final Timestamp timestamp,
                                final Locale locale) {

        // A new SimpleDateFormat is built on every call, so calls share no formatter state; the
        // millis are formatted in the default time zone of the JVM.
        return new SimpleDateFormat(dateFormat.getFormat(), locale).format(timestamp.getMillis());
    }

    /**
     * Get a timestamp in a given format in the ENGLISH locale
     *
     * @param dateFormat the format in which we want the date
     * @param timestamp  the timestamp to format
     * @return a formatted timestamp in the ENGLISH locale and the relevant format
     */
    public String format(final DateFormatPattern dateFormat, final Timestamp timestamp) {
        // English is fixed here, so month and day names stay English whatever the device language
        // is.
        return format(dateFormat, timestamp, Locale.ENGLISH);
    }

    /**
     * Apply some formatting to make the date more human readable (e.g. abbreviations or removing
     * unnecessary information)
     *
     * @param timestamp to format
     * @return timestamp in a human readable format
     */
    public String formatDisplay(final Timestamp timestamp) {
        // Today, yesterday and tomorrow show a relative label instead of a date, so only other
        // days reach the pattern below.
        if (timestamp.isToday() || timestamp.isYesterday() || timestamp.isTomorrow()) {
            return timestamp.getRelativeLabel();
        }

		// Weekday names in some locales start in lower case, so only the first character is
		// upper-cased afterwards; for example "jeudi 1 janvier" becomes "Jeudi 1 janvier".
		final DateFormatPattern pattern = DateFormatPattern._THURSDAY_1_JANUARY;
		final Locale currentLocale = Language.getSupportedDeviceLocale();
		final String dateTimeString = format(pattern, timestamp, currentLocale);
		// charAt(0) needs a non-empty result, which this pattern always gives because it always
		// has a weekday, day and month.
		char dateFletter = Character.toUpperCase(dateTimeString.charAt(0));
		String dateString = dateTimeString.substring(1);
		String dateStringDisplay = dateFletter + dateString;
		return dateStringDisplay;
    }

}
