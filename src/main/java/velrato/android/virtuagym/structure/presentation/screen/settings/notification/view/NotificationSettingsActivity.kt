/*
 * Runs the notification settings screen as a passive view. The presenter decides what is shown and
 * checked by calling the show, hide and set methods here, and each switch, checkbox and reminder
 * row passes user changes back to a matching presenter method. onCreate inflates the layout,
 * injects dependencies and wires every listener, and only then calls presenter.onViewCreated;
 * onResume and onPause are passed on as well. Reminder times are edited in two dialogs: a time
 * picker fragment for workouts and a single-choice list of ReminderInAdvance values for joined
 * events, each returning its pick to the presenter. Views are looked up by id on every call
 * instead of being cached.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.subheader.BrandAwareSubHeaderView
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.pro.vondelgym.R

import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.ReminderCheckBoxes as WorkoutReminderScheduler
import app.ui.extensions.setOnClickListenerWithClickGuard
import velrato.android.common.structure.extensions.addTappableBottomPadding
import app.ui.base.BaseActivity
import app.dialog.DialogFactory
import app.ui.choice.ChoiceDialog
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter

import javax.inject.Inject

/**
 * Implements NotificationSettingsView so the presenter can drive it, and extends BaseActivity,
 * which supplies activityComponent, displayBackArrow and setNonGestureBarColor used in onCreate.
 */
class NotificationSettingsActivity : BaseActivity(), NotificationSettingsView {
    /**
     * Set by activityComponent.inject in onCreate. Every listener lambda and lifecycle callback
     * reads it, so none may run before injection.
     */
    @Inject lateinit var presenter: NotificationSettingsPresenter

    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Builds the single-choice list shown by showJoinedEventsReminderDialog.
     */
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Toggles the offline message. It is independent of the loader and the scroll view, so the
     * presenter can combine these states as it needs.
     */
    override fun hideNoConnection() {
        findViewById<TextView>(R.id.no_connection).visibility = View.GONE
    }

    override fun showNoConnection() {
        findViewById<TextView>(R.id.no_connection).visibility = View.VISIBLE
    }

    override fun showNotificationsDisabledError() {
        findViewById<TextView>(R.id.notifications_disabled_text).visibility = View.VISIBLE
    }

    override fun hideNotificationsDisabledError() {
        findViewById<TextView>(R.id.notifications_disabled_text).visibility = View.GONE
    }

    override fun showLoading() {
        findViewById<BrandAwareLoader>(R.id.loader).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<BrandAwareLoader>(R.id.loader).visibility = View.GONE
    }

    /**
     * Shows or hides the whole push options group at once, not the single checkboxes inside it.
     */
    override fun showPushNotificationsSettingOptions() {
        findViewById<LinearLayout>(R.id.push_checkboxes).visibility = View.VISIBLE
    }

    override fun hidePushNotificationsSettingOptions() {
        findViewById<LinearLayout>(R.id.push_checkboxes).visibility = View.GONE
    }

    override fun showVibrateSettingOption() {
        findViewById<BrandAwareSwitch>(R.id.vibrate_switch).visibility = View.VISIBLE
    }

    override fun hideVibrateSettingOption() {
        findViewById<BrandAwareSwitch>(R.id.vibrate_switch).visibility = View.GONE
    }

    /**
     * The scroll view wraps the full settings list, so hiding it removes every option at once
     * while the loader and messages outside it stay usable.
     */
    override fun showAllNotificationSettings() {
        findViewById<ScrollView>(R.id.scroll_view).visibility = View.VISIBLE
    }

    override fun hideAllNotificationSettings() {
        findViewById<ScrollView>(R.id.scroll_view).visibility = View.GONE
    }

    /**
     * Detaches the listener before setting isChecked, so the presenter's own value is not sent
     * back to toggleNotificationsEnabled as if the user had tapped it. The listener is then
     * reattached. This is the only place it is set, so the switch reports nothing until the
     * presenter first calls this method.
     */
    override fun setNotificationsEnabled(isNotificationsEnabled: Boolean) {
        findViewById<BrandAwareSwitch>(R.id.notifications_switch).setOnCheckedChangeListener(null)
        findViewById<BrandAwareSwitch>(R.id.notifications_switch).isChecked = isNotificationsEnabled
        findViewById<BrandAwareSwitch>(R.id.notifications_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.toggleNotificationsEnabled(isChecked)
        }
    }

    override fun setVibrationEnabled(isChecked: Boolean) {
        findViewById<BrandAwareSwitch>(R.id.vibrate_switch).isChecked = isChecked
    }

    /**
     * The reminder container and its subheader are hidden or shown together, so a header never
     * appears without its rows.
     */
    override fun hideReminderSettings() {
        findViewById<ConstraintLayout>(R.id.workout_reminder_container).visibility = View.GONE
        findViewById<BrandAwareSubHeaderView>(R.id.settings_header_reminders).visibility = View.GONE
    }

    override fun showReminderSettings() {
        findViewById<ConstraintLayout>(R.id.workout_reminder_container).visibility = View.VISIBLE
        findViewById<BrandAwareSubHeaderView>(R.id.settings_header_reminders).visibility = View.VISIBLE
    }

    override fun setWorkoutReminderSetting(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.settings_checkbox_reminder_workout).isChecked = isEnabled
    }

    override fun setBookedEventsReminderSetting(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.settings_checkbox_reminder_booked_events).isChecked = isEnabled
    }

    /**
     * Hides the schedule subheader together with its one checkbox. No method in this class makes
     * them visible again.
     */
    override fun hideScheduleSettings() {
        findViewById<BrandAwareSubHeaderView>(R.id.notification_header_schedule).visibility = View.GONE
        findViewById<BrandAwareCheckBox>(R.id.checkbox_schedule_event).visibility = View.GONE
    }

    override fun setEventBookingEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_schedule_event).isChecked = isEnabled
    }

    override fun setLikesEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_like).isChecked = isEnabled
    }

    override fun setAchievementEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_achievement).isChecked = isEnabled
    }

    override fun setNewFollowerEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_follower).isChecked = isEnabled
    }

    override fun setNewMessageOnProfileEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_new_profile_message).isChecked = isEnabled
    }

    override fun setNewGroupMessageEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_new_group_message).isChecked = isEnabled
    }

    override fun setCommentOnBlogsEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_comments_blog).isChecked = isEnabled
    }

    override fun setCommentOnGroupMessagesEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_comments_group_messages).isChecked = isEnabled
    }

    override fun setCommentOnBlogCommentEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_comments_blog_comment).isChecked = isEnabled
    }

    override fun setCommentOnGroupCommentEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_comments_group_messages_comment).isChecked = isEnabled
    }

    override fun setPrivateMessageEnabled(isEnabled: Boolean) {
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_private_message).isChecked = isEnabled
    }

    override fun showJoinedEventsReminder() {
        // The workout reminder container keeps its current visibility, so the divider below only
        // shows when that container is visible.
        findViewById<ConstraintLayout>(R.id.joined_event_reminder_container).visibility = View.VISIBLE

        // Show the divider in case the workout reminders container is visible.
        if (findViewById<ConstraintLayout>(R.id.workout_reminder_container).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.workout_reminder_divider).visibility = View.VISIBLE
        }
    }

    /**
     * When the workout container is already gone, the divider keeps whatever visibility it had,
     * because the check reads only that container.
     */
    override fun hideJoinedEventsReminder() {
        // Hide the divider in case the workout reminders container is visible.
        if (findViewById<ConstraintLayout>(R.id.workout_reminder_container).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.workout_reminder_divider).visibility = View.GONE
        }
        findViewById<ConstraintLayout>(R.id.joined_event_reminder_container).visibility = View.GONE
    }

    /**
     * Takes text the presenter has already formatted, while the booked-event variant below
     * receives the enum and formats it here with this activity as the context.
     */
    override fun setWorkoutReminderText(text: String) {
        findViewById<TextView>(R.id.settings_reminder_workout_value).text = text
    }

    override fun setBookedEventReminderText(bookedEventReminder: ReminderInAdvance) {
        findViewById<TextView>(R.id.settings_reminder_booked_events).text = bookedEventReminder.toDisplayableString(this)
    }

    /**
     * Opens the workout time picker at the given time. Fields are set before show, and
     * onCreateDialog reads them when the fragment manager builds the dialog. A picked time goes
     * straight to presenter.setWorkoutReminderTime.
     */
    override fun showWorkoutReminderPopup(timeHour: Int, timeMinutes: Int) {
        val dialogFragment = TimePickerFragment()
        dialogFragment.hour = timeHour
        dialogFragment.minute = timeMinutes
        dialogFragment.listener = android.app.TimePickerDialog.OnTimeSetListener { view, hour, minute ->
            presenter.setWorkoutReminderTime(hour, minute)
        }
        dialogFragment.show(supportFragmentManager, "timePicker")
    }

    /**
     * Builds the row labels and the index-to-value lookup from the same ReminderInAdvance.values()
     * order, so a row position always maps back to the constant it displays. For example, if
     * selectedReminder is the third constant, row 2 is preselected, and tapping row 0 passes
     * values()[0] to setJoinedEventsReminder.
     */
    override fun showJoinedEventsReminderDialog(selectedReminder: ReminderInAdvance) {
        val title = getString(R.string.joined_event_reminder)

        val reminderTimeText = ReminderInAdvance.values().map { it.toDisplayableString(this) }
        val listener = object : ChoiceDialog.OnChoiceListener {
            override fun onChoice(index: Int) {
                presenter.setJoinedEventsReminder(ReminderInAdvance.values()[index])
            }
        }

        // selectedReminder is a non-null enum constant, so indexOf always finds it and never
        // returns -1.
        val selectedReminderIndex = ReminderInAdvance.values().indexOf(selectedReminder)
        dialogFactory.createListDialog(
                title,
                reminderTimeText,
                listener,
                selectedReminderIndex).show()
    }

    /**
     * Dialogfragment allowing the user to pick the reminder time
     */
    class TimePickerFragment : androidx.fragment.app.DialogFragment() {

        /**
         * These fields and the listener are plain properties, not fragment arguments, so they are
         * set by showWorkoutReminderPopup; a fragment recreated by the system restores hour and
         * minute from its saved state.
         */
        var hour: Int = 0
        var minute: Int = 0
        /**
         * When this field is not assigned, as after recreation, onCreateDialog sets a listener that
         * forwards the picked time to the hosting activity's presenter.
         */
        lateinit var listener: android.app.TimePickerDialog.OnTimeSetListener

        /**
         * Only hour and minute go into the bundle. The listener is a lambda that cannot be stored
         * there, so onCreateDialog has to rebuild it after recreation.
         */
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("hour", hour)
            outState.putInt("minute", minute)
        }

        /**
         * savedInstanceState is non-null only when the fragment is being recreated. The fallback
         * passed to getInt keeps the current field value if a key is absent.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            if (savedInstanceState != null) {
                hour = savedInstanceState.getInt("hour", hour)
                minute = savedInstanceState.getInt("minute", minute)
            }
            if (!this::listener.isInitialized) {
                // Reaches the presenter through the hosting activity. If the fragment is not
                // attached to a NotificationSettingsActivity, the safe cast yields null and the
                // picked time is dropped.
                listener = android.app.TimePickerDialog.OnTimeSetListener { _, pickedHour, pickedMinute ->
                    (activity as? NotificationSettingsActivity)?.presenter?.setWorkoutReminderTime(pickedHour, pickedMinute)
                }
            }
            // Uses the device's 12 or 24 hour setting for the clock face, so the values passed to
            // the presenter are always on the 0 to 23 hour scale.
            return android.app.TimePickerDialog(
                context,
                listener,
                hour,
                minute,
                DateFormat.is24HourFormat(activity)
            )
        }
    }

    companion object {}

    /**
     * Order matters here: the layout must be set before any findViewById, and injection must
     * happen before presenter.onViewCreated. All listeners are attached before that final call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)
        val activityComponent = activityComponent
        activityComponent.inject(this)

        // The title is set on the toolbar before it becomes the support action bar, and the same
        // toolbar is then given the back arrow.
        findViewById<BrandAwareToolbar>(R.id.toolbar).setTitle(R.string.notifications)
        setSupportActionBar(findViewById(R.id.toolbar))
        displayBackArrow(findViewById(R.id.toolbar) as BrandAwareToolbar)
        setNonGestureBarColor(R.color.navigation_transparency_light, findViewById(R.id.screen_container))

        findViewById<ScrollView>(R.id.scroll_view).addTappableBottomPadding()

        // The vibrate switch forwards every checked change, including programmatic ones from
        // setVibrationEnabled, since its listener stays attached.
        findViewById<BrandAwareSwitch>(R.id.vibrate_switch).setOnCheckedChangeListener { _, isChecked ->
            presenter.toggleVibrationEnabled(isChecked)
        }
        // Each reminder checkbox passes through WorkoutReminderScheduler.setUpCheckBox before its
        // change listener is attached.
        WorkoutReminderScheduler.setUpCheckBox(findViewById(R.id.settings_checkbox_reminder_workout))
        findViewById<BrandAwareCheckBox>(R.id.settings_checkbox_reminder_workout).setOnCheckedChangeListener { _, isChecked ->
            presenter.setWorkoutReminderEnabled(isChecked)
        }
        WorkoutReminderScheduler.setUpCheckBox(findViewById(R.id.settings_checkbox_reminder_booked_events))
        // The booked-events checkbox drives setJoinedEventsReminderEnabled. View ids and presenter
        // names differ here and in several listeners below, so match them by the calls, not by the
        // names.
        findViewById<BrandAwareCheckBox>(R.id.settings_checkbox_reminder_booked_events).setOnCheckedChangeListener { _, isChecked ->
            presenter.setJoinedEventsReminderEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_schedule_event).setOnCheckedChangeListener { _, isChecked ->
            presenter.setEventBookingEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_like).setOnCheckedChangeListener { _, isChecked ->
            presenter.setLikesEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_comments_group_messages).setOnCheckedChangeListener { _, isChecked ->
            presenter.setCommentOnGroupMessagesEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_comments_blog).setOnCheckedChangeListener { _, isChecked ->
            presenter.setCommentOnBlogsEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_comments_group_messages_comment).setOnCheckedChangeListener { _, isChecked ->
            presenter.setCommentOnGroupCommentEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_comments_blog_comment).setOnCheckedChangeListener { _, isChecked ->
            presenter.setCommentOnBlogCommentEnabled(isChecked)
        }
        // Here and in the next three listeners, view ids and presenter names do not line up one to
        // one: the private message box calls setNewMessageEnabled, the follower box calls
        // setFollowerEnabled, and the profile message box calls setProfileMessageEnabled.
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_private_message).setOnCheckedChangeListener { _, isChecked ->
            presenter.setNewMessageEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_new_group_message).setOnCheckedChangeListener { _, isChecked ->
            presenter.setNewGroupMessageEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_follower).setOnCheckedChangeListener { _, isChecked ->
            presenter.setFollowerEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_new_profile_message).setOnCheckedChangeListener { _, isChecked ->
            presenter.setProfileMessageEnabled(isChecked)
        }
        findViewById<BrandAwareCheckBox>(R.id.checkbox_social_achievement).setOnCheckedChangeListener { _, isChecked ->
            presenter.setAchievementEnabled(isChecked)
        }
        // Tapping either reminder row only asks the presenter. It then calls back
        // showWorkoutReminderPopup or showJoinedEventsReminderDialog with the current values.
        findViewById<ConstraintLayout>(R.id.workout_reminder_container).setOnClickListener {
            presenter.showWorkoutReminderTimePopup()
        }
        findViewById<ConstraintLayout>(R.id.joined_event_reminder_container).setOnClickListener {
            presenter.showJoinedEventsReminderTimePopup()
        }

        // Opens the system notification settings for this app through
        // AndroidVersionCompatibilityChecker, passing this activity and its package name. The
        // click guard is given 500 as its argument.
        findViewById<TextView>(R.id.notifications_disabled_text).setOnClickListenerWithClickGuard({
            val packageName = packageName
            AndroidVersionCompatibilityChecker.showNotificationSettings(this, packageName)
        }, 500)

        // Runs last, so every view the presenter updates already has its listener in place.
        presenter.onViewCreated(this)
    }

    /**
     * Calls super first, then lets the presenter react to the screen becoming active. onPause
     * below follows the same order.
     */
    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    /**
     * overridePendingTransition has to follow super.finish to replace the default exit animation
     * with the slide to the right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }
}
