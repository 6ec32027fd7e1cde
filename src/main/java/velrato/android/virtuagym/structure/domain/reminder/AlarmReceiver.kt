// Receives the reminder alarms that WorkoutReminderScheduler sets: shows the workout or joined-event reminder notification and sets the next alarm.
package velrato.android.virtuagym.structure.domain.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.units.Timestamp
import app.workout.reminder.WorkoutReminderScheduler
import velrato.android.common.structure.domain.util.ui.view.getAppComponent
import velrato.android.virtuagym.pro.vondelgym.R

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val model = getAppComponent().reminderNotificationModel()
        val scheduler = model.reminderNotificationController
        // A missing type extra reads as -1 and matches neither branch, so such an intent shows
        // nothing and sets no further alarm.
        when (intent.getIntExtra(WorkoutReminderScheduler.ALARM_TYPE, -1)) {
            WorkoutReminderScheduler.WORKOUT_REMINDER_ID -> {
                // the reminder goes off daily: the next one is set for the same time tomorrow
                if (scheduler.isWorkoutReminderEnabled()) {
                    // If the workout reminder was turned off after this alarm was set, nothing is
                    // shown and no next alarm is set, so the daily chain ends here.
                    notify(context, WorkoutReminderScheduler.WORKOUT_REMINDER_ID,
                        context.getString(R.string.settings_notifications_workout_reminder),
                        context.getString(R.string.workout_reminder_text))
                    scheduler.scheduleWorkoutReminder()
                }
            }
            WorkoutReminderScheduler.JOINED_EVENT_ID -> {
                // The start arrives in epoch seconds, and a missing extra reads as 0. Timestamp
                // turns it into the milliseconds the Date below needs.
                val startSeconds = intent.getLongExtra(WorkoutReminderScheduler.JOINED_EVENT_TIMESTAMP, 0L)
                val start = Timestamp.fromSeconds(startSeconds)
                // Falls back to the generic joined-event title when the alarm carries no event
                // name.
                val name = intent.getStringExtra(WorkoutReminderScheduler.JOINED_EVENT_NAME)
                    ?: context.getString(R.string.joined_event_reminder)
                // Unlike the workout branch, this notification is shown without checking whether
                // joined-event reminders are still enabled; only the rescheduling below checks
                // that.
                notify(context, WorkoutReminderScheduler.JOINED_EVENT_ID, name,
                    context.getString(R.string.joined_event_reminder_text,
                        DateFormat.getTimeFormat(context).format(java.util.Date(start.millis))))
                // the next joined event after this one gets its reminder
                if (model.isJoinedEventsReminderEnabled()) {
                    // Searching from one second after this event's start skips the event just
                    // announced, so the scheduler picks the next one. For example, a start of 1000
                    // s gives a search from 1001 s. The empty subscribe starts the work and
                    // discards both its result and any error.
                    scheduler.scheduleJoinedEventsReminders(Timestamp.fromSeconds(startSeconds + 1)).subscribe({}, {})
                }
            }
        }
    }

    /**
     * The id is used both as the notification id and as the PendingIntent request code. A new
     * reminder of the same type therefore replaces the one already shown, and the two reminder
     * types never overwrite each other.
     */
    private fun notify(context: Context, id: Int, title: String, text: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8. Creating the same channel on every alarm does not
        // reset the settings the user gave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.settings_notifications_reminders), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Null when the package has no launcher activity; the notification then does nothing when
        // tapped.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.app_fitness_logo)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .apply {
                if (open != null) {
                    // From Android 12 on, every PendingIntent must declare its mutability, and
                    // this one is never modified.
                    setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE))
                }
            }
            .build()
        // When the user has blocked the app's notifications, nothing is posted, but the next alarm
        // set in onReceive still goes ahead.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            manager.notify(id, notification)
        }
    }

    companion object {
        /**
         * Both reminder types share this channel; its visible name comes from a string resource.
         */
        const val CHANNEL_ID = "reminders"
    }
}
