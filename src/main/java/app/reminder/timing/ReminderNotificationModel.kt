// The reminder settings of the notification settings screen: stores them under the keys WorkoutReminderScheduler reads and sets or cancels the reminder alarms through it.
package app.reminder.timing

import app.settings.App
import app.workout.reminder.WorkoutReminderScheduler
import rx.Single
import velrato.android.virtuagym.structure.domain.reminder.AlarmReceiver
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.ReminderInAdvance

class ReminderNotificationModel {

    lateinit var reminderNotificationController: WorkoutReminderScheduler

    fun isWorkoutReminderEnabled(): Boolean = reminderNotificationController.isWorkoutReminderEnabled()

    /** Stores the choice and sets the daily alarm, or cancels it. */
    fun setWorkoutReminderEnabled(isEnabled: Boolean) {
        App.settings.setBoolean(KEY_WORKOUT_REMINDER_ENABLED, isEnabled)
        if (isEnabled) {
            reminderNotificationController.scheduleWorkoutReminder()
        } else {
            reminderNotificationController.cancelAlarm(AlarmReceiver::class.java, WorkoutReminderScheduler.WORKOUT_REMINDER_ID)
        }
    }

    /** Stores the time of day; an enabled reminder is set again for it. */
    fun setWorkoutReminderTime(hourOfDay: Int, minute: Int) {
        App.settings.setInt(KEY_WORKOUT_REMINDER_HOUR, hourOfDay)
        App.settings.setInt(KEY_WORKOUT_REMINDER_MINUTE, minute)
        reminderNotificationController.scheduleWorkoutReminder()
    }

    fun isJoinedEventsReminderEnabled(): Boolean = App.settings.getBoolean(KEY_JOINED_EVENTS_REMINDER_ENABLED, false)

    /** Stores the choice and sets the alarm of the next joined event, or cancels it. */
    fun setJoinedEventsReminderEnabled(isEnabled: Boolean): Single<Int> {
        App.settings.setBoolean(KEY_JOINED_EVENTS_REMINDER_ENABLED, isEnabled)
        return scheduleJoinedEventsReminder()
    }

    /** Stores how long before a joined event its reminder goes off and sets the alarm again. */
    fun setJoinedEventsReminderOffset(offset: ReminderInAdvance): Single<Int> {
        App.settings.preferences.edit().putLong(KEY_JOINED_EVENTS_SECONDS_IN_ADVANCE, offset.timeInSeconds).apply()
        return scheduleJoinedEventsReminder()
    }

    /** Sets the alarms of the enabled reminders (after a restart of the device). */
    fun scheduleReminders() {
        reminderNotificationController.scheduleWorkoutReminder()
        scheduleJoinedEventsReminder().subscribe({}, {})
    }

    /** Sets the alarm of the next joined event again (when the reminder is on); the old one is cancelled. */
    fun scheduleJoinedEventsReminder(): Single<Int> {
        reminderNotificationController.cancelAlarm(AlarmReceiver::class.java, WorkoutReminderScheduler.JOINED_EVENT_ID)
        return if (isJoinedEventsReminderEnabled()) reminderNotificationController.scheduleJoinedEventsReminders(null)
        else Single.just(0)
    }

    companion object {
        const val KEY_WORKOUT_REMINDER_ENABLED = "usersettings.reminder.workout.enabled"
        const val KEY_WORKOUT_REMINDER_HOUR = "usersettings.reminder.workout.hourofday"
        const val KEY_WORKOUT_REMINDER_MINUTE = "usersettings.reminder.workout.minute"
        const val KEY_JOINED_EVENTS_REMINDER_ENABLED = "usersettings.reminder.joined_events.enabled"
        const val KEY_JOINED_EVENTS_SECONDS_IN_ADVANCE = "usersettings.reminder.joined_events.seconds_in_advance"
    }
}
