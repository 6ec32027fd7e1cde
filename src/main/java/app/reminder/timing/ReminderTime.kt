/*
 * Lists the reminder offsets before a class, stored in seconds, and formats each into a localized
 * label.
 */
package app.reminder.timing

import android.content.Context
import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.vondelgym.R

enum class ReminderTime(val timeInSeconds: Long, @StringRes val nameResId: Int) {
    /**
     * The three minute options share one resource and differ only in the number formatted into it.
     */
    FIVE_MINUTES(60 * 5, R.string.x_minutes_before_class),
    FIFTEEN_MINUTES(60 * 15, R.string.x_minutes_before_class),
    THIRTY_MINUTES(60 * 30, R.string.x_minutes_before_class),
    ONE_HOUR(60 * 60, R.string.x_hour_before_class),
    ONE_DAY(60 * 60 * 24, R.string.x_day_before_class);

    companion object {
        /**
         * Indexes the constants by their seconds; all values are distinct, so no entry overwrites
         * another.
         */
        private val map = ReminderTime.values().associateBy(ReminderTime::timeInSeconds)
    }

    /**
     * Converts seconds back to the unit its resource expects and passes that number as the format
     * argument, e.g. FIFTEEN_MINUTES gives 900 / 60 = 15 and ONE_DAY gives 86400 / 86400 = 1.
     */
    fun toDisplayableString(context: Context): String {
        return when (this) {
            ReminderTime.FIVE_MINUTES, ReminderTime.FIFTEEN_MINUTES, ReminderTime.THIRTY_MINUTES -> {
                context.getString(nameResId, (timeInSeconds / 60))
            }
            ReminderTime.ONE_HOUR -> {
                context.getString(nameResId, (timeInSeconds / 3600))
            }
            ReminderTime.ONE_DAY -> {
                context.getString(nameResId, (timeInSeconds / (3600 * 24)))
            }
        }
    }

}
