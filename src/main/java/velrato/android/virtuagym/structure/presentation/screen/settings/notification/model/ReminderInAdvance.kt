// How long before a joined event its reminder goes off; the choices of the joined-event reminder setting (WorkoutReminderScheduler's JoinedEventReminderTime).
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.model

import android.content.Context
import velrato.android.virtuagym.pro.vondelgym.R

enum class ReminderInAdvance(val minutes: Int) {
    MINUTES_15(15),
    MINUTES_30(30),
    ONE_HOUR(60),
    HOURS_2(120),
    HOURS_3(180),
    DAY_1(1440);

    /** The offset in seconds, as the reminder setting stores it. */
    val timeInSeconds: Long
        get() = minutes * 60L

    /** For example "30 minutes before", "2 hours before", "1 day before". */
    fun toDisplayableString(context: Context): String {
        val resources = context.resources
        return when {
            minutes % MINUTES_PER_DAY == 0 -> (minutes / MINUTES_PER_DAY).let {
                resources.getQuantityString(R.plurals.settings_reminder_days_before, it, it)
            }
            minutes % MINUTES_PER_HOUR == 0 -> (minutes / MINUTES_PER_HOUR).let {
                resources.getQuantityString(R.plurals.settings_reminder_hours_before, it, it)
            }
            else -> resources.getQuantityString(R.plurals.settings_reminder_minutes_before, minutes, minutes)
        }
    }

    companion object {
        private const val MINUTES_PER_HOUR = 60
        private const val MINUTES_PER_DAY = 1440

        /** The reminders by their offset in seconds. */
        @JvmField
        val map: Map<Long, ReminderInAdvance> = values().associateBy { it.timeInSeconds }

        /** The reminder with these minutes, or the default (one hour) when none matches. */
        @JvmStatic
        fun fromMinutes(minutes: Int): ReminderInAdvance = values().firstOrNull { it.minutes == minutes } ?: ONE_HOUR
    }
}
