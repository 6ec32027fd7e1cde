package app.format;

import java.util.concurrent.TimeUnit;

import app.res.color.PeriodLabel;
import app.res.color.StringLabel;
import app.resources.ResourceProvider;

/**
 * Formats {@link Duration} instances into human readable strings
 */
public final class DurationFormatter{

	/**
	 * Defines the structure of the produced resultant human readable duration
	 */
	public enum DurationStyle{
		/**
		 * 11 hours 59 minutes 59 seconds
		 */
		NORMAL,
		/**
		 * 11h 59m 59s
		 */
		SHORT,
		/**
		 * 11h 59m
		 */
		VERY_SHORT,
		/**
		 * 11:59:59
		 */
		TECHNICAL,
		/**
		 * 11:59:59 | 59:59 | :59
		 */
		TECHNICAL_SHORT,
		/**
		 * 59:59 (total minutes and seconds)
		 */
		TECHNICAL_MINUTES_SECONDS
	}

	/**
	 * Must be set before the NORMAL, SHORT or VERY_SHORT styles are used, because those styles
	 * read labels through it.
	 */
	public ResourceProvider resourceRetriever;

	/**
	 * The form callers use with the default unit (seconds): {@code defaults} bit 4 marks the unit
	 * as not given.
	 */
	public static String formatWithDefaultUnit(DurationFormatter formatter, Duration duration, DurationStyle durationStyle, TimeUnit unit, int defaults) {
		return formatter.formatDuration(duration, durationStyle, (defaults & 4) != 0 || unit == null ? TimeUnit.SECONDS : unit);
	}

	/**
	 * Turn an arbitrary time duration into a human duration, down to seconds
	 *
	 * @param duration  duration instance associated with the time
	 * @param durationStyle the format used to plot the duration
	 * @return a human readable version of the specified duration
	 */
	/** {@link #formatDuration(Duration, DurationStyle)}: down to seconds, the default unit. */
	public String formatWithDefaultUnit(final Duration duration, final DurationStyle durationStyle) {
		return formatDuration(duration, durationStyle);
	}

	public String formatDuration(final Duration duration, final DurationStyle durationStyle) {
		return formatDuration(duration, durationStyle, TimeUnit.SECONDS);
	}

	/**
	 * Turn an arbitrary time duration into a human duration
	 *
	 * @param duration  duration instance associated with the time
	 * @param durationStyle the format used to plot the duration
	 * @param unit the minimum unit we will pick in forming the human-readable version from
	 * @return a human readable version of the specified duration
	 */
	public String formatDuration(final Duration duration, final DurationStyle durationStyle, TimeUnit unit) {
		// Stays empty when nothing matches, for example a zero duration in the NORMAL style.
		String formattedDuration = "";

		switch(durationStyle) {
			case TECHNICAL:
				formattedDuration = formatClock(duration);
				break;
			case TECHNICAL_SHORT:
				//remove leading "00:" segments
				formattedDuration = formatClock(duration)
						.replaceFirst("^(00:)+", "");
				if(duration.getTotalSeconds()<60) {
					//prefix seconds-only values with a colon
					formattedDuration = ":" + formattedDuration;
				}
				break;
			case NORMAL:
			case SHORT:
				// The count is passed twice: once to pick the plural form and once as the format
				// argument.
				int hoursLabel = PeriodLabel.duration_hours;
				int minutesLabel = PeriodLabel.duration_minutes;
				int secondsLabel = PeriodLabel.duration_seconds;
				if(durationStyle==DurationStyle.SHORT){
					hoursLabel = PeriodLabel.duration_hours_short;
					minutesLabel = PeriodLabel.duration_minutes_short;
					secondsLabel = PeriodLabel.duration_seconds_short;
				}
				if (duration.hours > 0) {
					formattedDuration = resourceRetriever.getQuantityString(hoursLabel,
							duration.hours,
							duration.hours);
				}
				// unit cuts off lower parts: with HOURS only hours are shown, and with MINUTES
				// seconds are dropped.
				if(unit!=TimeUnit.HOURS) {
					if (duration.minutes > 0) {
						if (formattedDuration.length() > 0) {
							formattedDuration = formattedDuration + " ";
						}
						formattedDuration = formattedDuration + resourceRetriever.getQuantityString(minutesLabel,
								duration.minutes,
								duration.minutes);
					}
					if(unit!=TimeUnit.MINUTES){
						if (duration.seconds > 0) {
							if (formattedDuration.length() > 0) {
								formattedDuration = formattedDuration + " ";
							}
							formattedDuration = formattedDuration + resourceRetriever.getQuantityString(secondsLabel,
									duration.seconds,
									duration.seconds);
						}
					}
				}
				break;
			case VERY_SHORT:
				//round up to nearest minute if at least 90 minutes
				if (duration.getTotalMinutes() >= 90) {
					int totalHours = duration.hours;
					int totalMinutes = duration.minutes;
					if (duration.seconds >= 30) { //round up
						totalMinutes++;
					}
					if (totalMinutes == 60) {
						totalHours++;
						totalMinutes = 0;
					}
					if (totalHours > 0) {
						formattedDuration = totalHours + resourceRetriever.getStringTemplate(StringLabel.duration_hours_veryshort);
					}
					formattedDuration =
							formattedDuration + " " + totalMinutes + resourceRetriever.getStringTemplate(StringLabel.duration_minutes_veryshort);
				} else {
					// Below 90 minutes the value is shown as total minutes, so 75 minutes shows as
					// 75 minutes, not 1h 15m.
					if (duration.getTotalMinutes() > 0) {
						formattedDuration = duration.getTotalMinutes() + resourceRetriever.getStringTemplate(StringLabel.duration_minutes_veryshort);
					}
					if(unit!=TimeUnit.MINUTES) {
						// The space is added only when seconds follow.
						if (duration.seconds > 0) {
							if (formattedDuration.length() > 0) {
								formattedDuration = formattedDuration + " ";
							}
							formattedDuration =
									formattedDuration + duration.seconds + resourceRetriever.getStringTemplate(StringLabel.duration_seconds_veryshort);
						}
					}
				}
				break;
			case TECHNICAL_MINUTES_SECONDS:
				// Total minutes can go past two digits; for example 2h 5m 3s gives "125:03".
				formattedDuration = String.format("%02d:%02d",
						duration.getTotalMinutes(),
						duration.seconds);
				break;
		}

		return formattedDuration;
	}

	/**
	 * Get a duration in clock form. e.g. 00:00:00.00
	 *
	 * @param duration the duration to format in clock form
	 * @return the duration in clock form
	 */
	private String formatClock(final Duration duration) {
		String formattedDuration;
		// Millis are shown only when non-zero, as hundredths: a two-digit fraction after the seconds.
		if (duration.millis > 0) {
			formattedDuration = String.format("%02d:%02d:%02d.%02d",
					duration.hours,
					duration.minutes,
					duration.seconds,
					duration.millis / 10); //present millis only if present
		} else {
			formattedDuration = String.format("%02d:%02d:%02d",
					duration.hours,
					duration.minutes,
					duration.seconds);
		}
		return formattedDuration;
	}
}
