// Presenter of the notification settings screen: reads and stores the user's notification choices (push, vibration, social and schedule messages) in the app's notification preferences; the reminder choices go through the reminder model, which sets the alarms.
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateFormat
import androidx.core.app.NotificationManagerCompat
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.club.mapping.RalveNorFlags
import app.reminder.timing.ReminderNotificationModel
import java.util.Calendar
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsView

/**
 * Every lateinit field must be set before onViewCreated. The toggles are written straight to the
 * preferences, while the reminder choices go through model.
 */
class NotificationSettingsPresenter {

    lateinit var context: Context
    lateinit var clubFeatures: RalveNorFlags
    lateinit var analyticsTracker: AnalyticsTracker

    /** The reminder settings, stored where the reminder scheduler reads them. */
    lateinit var model: ReminderNotificationModel

    lateinit var view: NotificationSettingsView

    /**
     * Looked up on each access; Android keeps one instance per preferences name, so repeated
     * lookups return the same object.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * All of this runs synchronously, so the loader and the hidden settings last only while
     * showSettings fills the switches.
     */
    fun onViewCreated(view: NotificationSettingsView) {
        this.view = view
        view.showLoading()
        view.hideAllNotificationSettings()
        showSettings()
        view.hideLoading()
        view.showAllNotificationSettings()
    }

    /**
     * Checked on every resume because the user can turn the app's notifications off in system
     * settings while this screen is in the background.
     */
    fun onResume() {
        view.hideNoConnection()
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            view.hideNotificationsDisabledError()
        } else {
            view.showNotificationsDisabledError()
        }
        analyticsTracker.trackScreen(ScreenName.SETTINGS_NOTFICATIONS)
    }

    fun onPause() {
        preferences.edit().apply()
    }

    private fun showSettings() {
        // A key never stored reads as true, so every switch starts on for a new install.
        val notificationsEnabled = isEnabled(KEY_NOTIFICATIONS)
        view.setNotificationsEnabled(notificationsEnabled)
        showPushOptions(notificationsEnabled)
        view.setVibrationEnabled(isEnabled(KEY_VIBRATE))

        view.showReminderSettings()
        view.setWorkoutReminderSetting(model.isWorkoutReminderEnabled())
        view.setWorkoutReminderText(workoutReminderText())
        val joinedEventsReminder = model.isJoinedEventsReminderEnabled()
        view.setBookedEventsReminderSetting(joinedEventsReminder)
        view.setBookedEventReminderText(joinedEventsReminder())
        // The joined-event reminder row shows only when the club has the schedule feature and the
        // reminder is on.
        if (clubFeatures.isScheduleEnabled() && joinedEventsReminder) {
            view.showJoinedEventsReminder()
        } else {
            view.hideJoinedEventsReminder()
        }

        if (!clubFeatures.isScheduleEnabled()) {
            view.hideScheduleSettings()
        }
        view.setEventBookingEnabled(isEnabled(KEY_EVENT_BOOKING))
        view.setLikesEnabled(isEnabled(KEY_LIKES))
        view.setAchievementEnabled(isEnabled(KEY_ACHIEVEMENT))
        view.setNewFollowerEnabled(isEnabled(KEY_FOLLOWER))
        view.setNewMessageOnProfileEnabled(isEnabled(KEY_PROFILE_MESSAGE))
        view.setNewGroupMessageEnabled(isEnabled(KEY_GROUP_MESSAGE))
        view.setCommentOnBlogsEnabled(isEnabled(KEY_COMMENT_BLOG))
        view.setCommentOnGroupMessagesEnabled(isEnabled(KEY_COMMENT_GROUP_MESSAGE))
        view.setCommentOnBlogCommentEnabled(isEnabled(KEY_COMMENT_BLOG_COMMENT))
        view.setCommentOnGroupCommentEnabled(isEnabled(KEY_COMMENT_GROUP_COMMENT))
        view.setPrivateMessageEnabled(isEnabled(KEY_PRIVATE_MESSAGE))
    }

    private fun showPushOptions(notificationsEnabled: Boolean) {
        if (notificationsEnabled) {
            view.showPushNotificationsSettingOptions()
            view.showVibrateSettingOption()
        } else {
            view.hidePushNotificationsSettingOptions()
            view.hideVibrateSettingOption()
        }
    }

    /**
     * Only the master key is written; the stored sub-settings keep their values while their
     * options are hidden.
     */
    fun toggleNotificationsEnabled(isEnabled: Boolean) {
        store(KEY_NOTIFICATIONS, isEnabled)
        showPushOptions(isEnabled)
    }

    fun toggleVibrationEnabled(isEnabled: Boolean) = store(KEY_VIBRATE, isEnabled)

    fun setWorkoutReminderEnabled(isEnabled: Boolean) = model.setWorkoutReminderEnabled(isEnabled)

    fun setJoinedEventsReminderEnabled(isEnabled: Boolean) {
        // The subscription is not kept and both handlers are empty, so the screen changes at once,
        // whatever the model's result.
        model.setJoinedEventsReminderEnabled(isEnabled).subscribe({}, {})
        if (isEnabled && clubFeatures.isScheduleEnabled()) {
            view.showJoinedEventsReminder()
        } else {
            view.hideJoinedEventsReminder()
        }
    }

    fun setEventBookingEnabled(isEnabled: Boolean) = store(KEY_EVENT_BOOKING, isEnabled)
    fun setLikesEnabled(isEnabled: Boolean) = store(KEY_LIKES, isEnabled)
    fun setCommentOnGroupMessagesEnabled(isEnabled: Boolean) = store(KEY_COMMENT_GROUP_MESSAGE, isEnabled)
    fun setCommentOnBlogsEnabled(isEnabled: Boolean) = store(KEY_COMMENT_BLOG, isEnabled)
    fun setCommentOnGroupCommentEnabled(isEnabled: Boolean) = store(KEY_COMMENT_GROUP_COMMENT, isEnabled)
    fun setCommentOnBlogCommentEnabled(isEnabled: Boolean) = store(KEY_COMMENT_BLOG_COMMENT, isEnabled)
    /**
     * Writes the private message key, which showSettings reads for setPrivateMessageEnabled.
     */
    fun setNewMessageEnabled(isEnabled: Boolean) = store(KEY_PRIVATE_MESSAGE, isEnabled)
    fun setNewGroupMessageEnabled(isEnabled: Boolean) = store(KEY_GROUP_MESSAGE, isEnabled)
    fun setFollowerEnabled(isEnabled: Boolean) = store(KEY_FOLLOWER, isEnabled)
    fun setProfileMessageEnabled(isEnabled: Boolean) = store(KEY_PROFILE_MESSAGE, isEnabled)
    fun setAchievementEnabled(isEnabled: Boolean) = store(KEY_ACHIEVEMENT, isEnabled)

    fun showWorkoutReminderTimePopup() {
        val time = model.reminderNotificationController.getWorkoutReminderTime()
        // The picker opens at the stored hour and minute.
        view.showWorkoutReminderPopup(time.hourOfDay, time.minute)
    }

    fun setWorkoutReminderTime(hour: Int, minute: Int) {
        model.setWorkoutReminderTime(hour, minute)
        // The label is read back from the model, so it shows the time the model actually kept.
        view.setWorkoutReminderText(workoutReminderText())
    }

    fun showJoinedEventsReminderTimePopup() {
        view.showJoinedEventsReminderDialog(joinedEventsReminder())
    }

    fun setJoinedEventsReminder(reminder: ReminderInAdvance) {
        model.setJoinedEventsReminderOffset(reminder).subscribe({}, {})
        // The label comes from the chosen value, not from the model, since the model's update is
        // not awaited.
        view.setBookedEventReminderText(reminder)
    }

    private fun joinedEventsReminder(): ReminderInAdvance = model.reminderNotificationController.getReminderOffset()

    /** The reminder time in the device's 12- or 24-hour format. */
    private fun workoutReminderText(): String {
        val time = model.reminderNotificationController.getWorkoutReminderTime()
        // The calendar keeps today's date and seconds; only hour and minute are replaced, and the
        // format shows neither date nor seconds. Hour 18, minute 5 gives 18:05, or 6:05 PM in
        // 12-hour format.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, time.hourOfDay)
        calendar.set(Calendar.MINUTE, time.minute)
        return DateFormat.getTimeFormat(context).format(calendar.time)
    }

    private fun isEnabled(key: String, default: Boolean = true): Boolean = preferences.getBoolean(key, default)

    private fun store(key: String, isEnabled: Boolean) {
        // apply writes to disk in the background; the in-memory value changes at once.
        preferences.edit().putBoolean(key, isEnabled).apply()
    }

    companion object {
        /**
         * These are the stored names; renaming a key makes its saved choice read as the default
         * true.
         */
        const val PREFERENCES = "notification_settings"
        const val KEY_NOTIFICATIONS = "notifications_enabled"
        const val KEY_VIBRATE = "vibrate"
        const val KEY_EVENT_BOOKING = "event_booking"
        const val KEY_LIKES = "likes"
        const val KEY_ACHIEVEMENT = "achievement"
        const val KEY_FOLLOWER = "new_follower"
        const val KEY_PROFILE_MESSAGE = "profile_message"
        const val KEY_GROUP_MESSAGE = "group_message"
        const val KEY_COMMENT_BLOG = "comment_blog"
        const val KEY_COMMENT_GROUP_MESSAGE = "comment_group_message"
        const val KEY_COMMENT_BLOG_COMMENT = "comment_blog_comment"
        const val KEY_COMMENT_GROUP_COMMENT = "comment_group_comment"
        const val KEY_PRIVATE_MESSAGE = "private_message"
    }
}
