/*
 * Schedules AlarmManager broadcasts to AlarmReceiver: a workout reminder at a stored time of day,
 * and a reminder before the next joined event. Its collaborators are field-injected, so injection
 * must run before any method is used. The workout path reads an enabled flag and a stored hour and
 * minute from App.settings. On first use it picks and saves a random time between 16:00 and 17:00,
 * then arms the next occurrence. The joined-event path checks the database row for
 * RalveNor.SCHEDULE and the user's coaching status as an Rx Single, loads joined events and arms
 * an alarm at the first event's time minus the chosen offset. Each kind uses a fixed request code
 * with FLAG_CANCEL_CURRENT, so arming one cancels the pending intent of the previous alarm of that
 * kind.
 */
package app.workout.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.club.mapping.RalveNorFlags
import feature.flags.Feature as RalveNor
import app.db.ralvenor.RalveNorRepository
import app.db.ralvenor.RalveNorTable
import app.model.sql.SqlQueryBuilder as QueryBuilder
import app.diary.timeline.DiaryEventItem
import app.diary.timeline.DiaryEventInteractor as DiaryEventItemInteractor
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.ReminderInAdvance as JoinedEventReminderTime
import app.settings.App
import app.units.Timestamp
import app.util.CommonUtils
import velrato.android.virtuagym.structure.domain.reminder.AlarmReceiver
import velrato.android.virtuagym.structure.notification.reminder.ReminderBootReceiver
import rx.Single
import user.profile.UserDetails
import java.util.Calendar
import javax.inject.Inject

class WorkoutReminderScheduler {

    @Inject lateinit var clubFeatures: RalveNorFlags
    @Inject lateinit var ralveNorRepository: RalveNorRepository
    @Inject lateinit var context: Context
    @Inject lateinit var diaryEventItemInteractor: DiaryEventItemInteractor
    @Inject lateinit var userDetails: UserDetails

    fun isWorkoutReminderEnabled(): Boolean {
        // The default is on only when isNonFitness() and hasCoachingFeatures() are both false; an
        // explicitly stored setting overrides it either way.
        val isWorkoutReminderEnabledByDefault = !(clubFeatures.isNonFitness() || userDetails.hasCoachingFeatures())

        return App.settings.getBoolean(
            "usersettings.reminder.workout.enabled",
            isWorkoutReminderEnabledByDefault
        )
    }

    fun cancelAlarm(receiver: Class<*>, alarmType: Int) {
        val alarmManager: AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_NO_CREATE makes getBroadcast return null when no matching pending intent exists,
        // and then nothing is cancelled; matching compares the receiver class and request code,
        // not the extras.
        val intent = createBroadcastIntent(
            receiver,
            alarmType,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        if (intent != null) {
            alarmManager.cancel(intent)
        }
    }

    fun getReminderOffset(): JoinedEventReminderTime {
        val reminderOffset = App.settings.preferences.getLong(
            "usersettings.reminder.joined_events.seconds_in_advance",
            JoinedEventReminderTime.ONE_HOUR.timeInSeconds
        )

        // A stored value that is not a key of the map falls back to ONE_HOUR, the same as a
        // missing setting.
        return JoinedEventReminderTime.map[reminderOffset] ?: JoinedEventReminderTime.ONE_HOUR
    }

    fun createBroadcastIntent(
        cls: Class<*>,
        requestCode: Int,
        flags: Int
    ): PendingIntent? {
        val alarmIntent = Intent(context, cls)
        // The request code is also sent as the ALARM_TYPE extra, so one number both identifies the
        // pending intent and labels the broadcast.
        alarmIntent.putExtra(ALARM_TYPE, requestCode)
        return PendingIntent.getBroadcast(context, requestCode, alarmIntent, flags)
    }

    fun getWorkoutReminderTime(): ReminderTime {
        var hourOfDay = App.settings.getInt("usersettings.reminder.workout.hourofday", -1)
        var minutes = App.settings.getInt("usersettings.reminder.workout.minute", -1)

        // -1 in either key means no time has been stored yet.
        if (hourOfDay == -1 || minutes == -1) {
            // Picks one of 0, 5, …, 60. The value 60 maps to 17:00, and any other value maps to
            // 16:mm, so 35 gives 16:35.
            minutes = (0..60).step(5).shuffled().first()
            if (minutes == 60) {
                minutes = 0
                hourOfDay = 17
            } else {
                hourOfDay = 16
            }
            // Saving the pick makes later calls return the same time.
            App.settings.preferences.edit()
                .putInt("usersettings.reminder.workout.hourofday", hourOfDay)
                .apply()
            App.settings.preferences.edit()
                .putInt("usersettings.reminder.workout.minute", minutes)
                .apply()
        }

        return ReminderTime(hourOfDay, minutes)
    }

    fun isScheduleRalveNorEnabled(): Single<Boolean> {
        // The rows hold the feature's stored name ("enable_schedule"), not the constant's.
        val recordToQuery = RalveNor.SCHEDULE.getName()
        val getFeatureQuery = QueryBuilder()
            .appendValues("FROM", RalveNorTable.TABLE_NAME)
            .appendColumn("WHERE", RalveNorTable.COLUMN_NAME).equalTo(recordToQuery)
            .appendColumn("AND", RalveNorTable.COLUMN_ENABLED).equalTo(1)
            .build()

        // Check on member side not coach side
        return ralveNorRepository.select(getFeatureQuery)
            .flatMap { Single.just(it.isNotEmpty()) }
            .map {
                // True only when at least one enabled matching row exists and the user lacks
                // coaching features.
                it && !userDetails.hasCoachingFeatures()
            }
    }

    fun setAlarm(targetTimestamp: Long, intent: PendingIntent?, allowWhileIdle: Boolean) {
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        when{
            // Exact alarms that fire during Doze need API 23. Otherwise plain set is used, which
            // newer Android versions may deliver inexactly.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && allowWhileIdle ->
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    targetTimestamp,
                    intent
                )
            else -> alarmManager.set(AlarmManager.RTC_WAKEUP, targetTimestamp, intent)
        }
    }

    fun scheduleJoinedEventsReminders(timestamp: Timestamp?): Single<Int> {
        val joinedScheduleEvents = isScheduleRalveNorEnabled()
            .flatMap{featureIsEnabled ->
                if (featureIsEnabled) {
                    diaryEventItemInteractor.getJoinedEvents(
                        timestamp ?: Timestamp.now(),
                        null
                    )
                } else {
                    // With the feature off the list is empty, so no alarm is set and the Single
                    // still emits 1.
                    Single.just(mutableListOf<DiaryEventItem>())
                }
            }
            val afterResult = joinedScheduleEvents
                .map { events ->

                    if (events.isNotEmpty()) {
                        // only schedule the reminder for the first event in the list
                        val event: DiaryEventItem = events.first()

                        // Example: an event at 10:00 with a one-hour offset gives 9:00; if it is
                        // already past 9:00, the reminder is skipped rather than fired late.
                        val startTimestampSeconds =
                            event.timestamp.seconds - getReminderOffset().timeInSeconds
                        if (Timestamp.now().seconds <= startTimestampSeconds) {
                            val timeInMillis = Timestamp.fromSeconds(startTimestampSeconds).millis

                            val eventIntent =
                                Intent(context, AlarmReceiver::class.java)
                            eventIntent.putExtra(
                                ALARM_TYPE,
                                JOINED_EVENT_ID
                            )
                            eventIntent.putExtra(JOINED_EVENT_GUID, event.guid)
                            eventIntent.putExtra(JOINED_EVENT_NAME, event.name)
                            eventIntent.putExtra(
                                JOINED_EVENT_TIMESTAMP,
                                event.timestamp.seconds
                            )
                            eventIntent.putExtra(JOINED_EVENT_CLUB_ID, event.clubId)
                            // The fixed JOINED_EVENT_ID with FLAG_CANCEL_CURRENT cancels the
                            // previous joined-event pending intent, so only one such reminder
                            // stays armed.
                            val eventPendingIntent =
                                PendingIntent.getBroadcast(
                                    context,
                                    JOINED_EVENT_ID,
                                    eventIntent,
                                    PendingIntent.FLAG_CANCEL_CURRENT
                                )

                            // Enables the boot receiver component before arming the alarm;
                            // DONT_KILL_APP keeps the running process from being killed by the
                            // change.
                            val bootReceiver =
                                ComponentName(context, ReminderBootReceiver::class.java)
                            context.packageManager.setComponentEnabledSetting(
                                bootReceiver,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP
                            )
                            setAlarm(
                                timeInMillis,
                                eventPendingIntent,
                                true
                            )
                        }
                    }
                    // Every path emits 1, whether or not an alarm was set.
                    1
                }
            return afterResult
    }

    fun scheduleWorkoutReminder() {
        // Check whether the user actually enabled the workout reminder
        if (isWorkoutReminderEnabled()) {
            val reminderTime = getWorkoutReminderTime()

            val wkAlarmIntent = createBroadcastIntent(
                AlarmReceiver::class.java,
                WORKOUT_REMINDER_ID,
                PendingIntent.FLAG_CANCEL_CURRENT
            )

            // Today at the stored hour and minute, with seconds and milliseconds zeroed.
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, reminderTime.hourOfDay)
            cal.set(Calendar.MINUTE, reminderTime.minute)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)

            // Schedule an alarm for tomorrow
            if (cal.before(Calendar.getInstance())) {
                // If that moment has passed, for example 16:35 when it is already 18:00, the alarm
                // moves to 16:35 the next day.
                cal.add(Calendar.DATE, 1)
            }

            // timeInMillis is epoch milliseconds, which setAlarm passes to AlarmManager as the
            // RTC_WAKEUP trigger.
            val timeInSeconds: Long = cal.timeInMillis

            setAlarm(timeInSeconds, wkAlarmIntent, false)

            CommonUtils.logDebug("scheduleWorkoutReminder: Workout reminder set @${reminderTime.hourOfDay}:${reminderTime.minute}")
        }
    }

    class ReminderTime(@JvmField val hourOfDay: Int, @JvmField val minute: Int)

    companion object {
        const val ALARM_TYPE = "alarm_type"
        /**
         * Fixed request codes, one per alarm kind, also sent as the ALARM_TYPE extra.
         */
        const val WORKOUT_REMINDER_ID = 192671
        const val JOINED_EVENT_ID = 192673
        /**
         * Extra keys that carry the joined event's details to AlarmReceiver.
         */
        const val JOINED_EVENT_GUID = "event_guid"
        const val JOINED_EVENT_NAME = "event_name"
        const val JOINED_EVENT_TIMESTAMP = "event_timestamp_seconds"
        const val JOINED_EVENT_CLUB_ID = "event_club_id"
    }
}
