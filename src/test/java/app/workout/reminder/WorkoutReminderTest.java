/*
 * Two Robolectric tests of the workout reminder in the notification settings. Each starts the
 * backend, signs up, and reaches NotificationSettingsActivity through the settings item of the
 * home menu. The first test turns the reminder checkbox off and then on at 7:30, and checks the
 * exact alarm that the shadow AlarmManager records. It then delivers that alarm's saved intent to
 * AlarmReceiver by hand and expects a notification plus a new alarm. The second test opens the
 * time picker and recreates the activity as a rotation would. It checks that a time picked in the
 * restored dialog reaches the value label on the new screen.
 */
package app.workout.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import app.access.AccessTest;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.reminder.AlarmReceiver;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;

/**
 * The workout reminder of the notification settings: on, it sets the daily alarm at the chosen
 * time; the alarm shows the reminder and sets the next one; off, it cancels the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutReminderTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reminderChosenInTheSettingsSetsTheDailyAlarmWhichNotifies() throws Exception {
        server = AppStartTest.startBackend();
        Activity home = AccessTest.signUpToHome("rita@example.org", "secret-8");
        // Lets exact alarms be scheduled on the shadow AlarmManager, so the reminder's alarm
        // appears in its scheduled list.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.notification_settings).performClick();
        // Robolectric only records started activities, so the notification settings screen is
        // built from the recorded intent.
        Intent open = shadowOf(settings).getNextStartedActivity();
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class, open).setup().get();
        CheckBox reminder = screen.findViewById(R.id.settings_checkbox_reminder_workout);

        // off: no alarm; on at 7:30: the alarm goes off at the next 7:30
        reminder.setChecked(false);
        // Unchecking leaves no alarm and stores false; the preference is read with a default of
        // true, so a missing key would also fail the check.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertFalse(App.settings.getBoolean("usersettings.reminder.workout.enabled", true));
        // The time is set through the presenter before checking the box, so the alarm scheduled on
        // checking uses 7:30.
        screen.getPresenter().setWorkoutReminderTime(7, 30);
        reminder.setChecked(true);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The date is not checked, only that the alarm is at 7:30 and ahead of the current time.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        // the alarm shows the reminder and sets the next day's
        alarms.cancel(alarm.operation);
        // The alarm is cancelled first so that any alarm seen after the receiver runs can only be
        // one that the receiver set.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        // The alarm is fired by hand: the intent saved in its PendingIntent is passed straight to
        // AlarmReceiver.onReceive.
        new AlarmReceiver().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Time for your workout", shadowOf(shown).getContentText().toString());
        // The receiver scheduled an alarm again, and its trigger time equals that of the alarm
        // just delivered.
        assertEquals(alarm.triggerAtTime, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void reminderTimePickedAfterTheScreenTurnsIsShown() throws Exception {
        server = AppStartTest.startBackend();
        Activity home = AccessTest.signUpToHome("tom@example.org", "secret-8");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.notification_settings).performClick();
        // The controller is kept, unlike in the first test, so the activity can be recreated
        // later.
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(
                NotificationSettingsActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.workout_reminder_container).performClick();
        // Idling the main looper lets the picker's dialog fragment be committed and shown before
        // the recreate.
        shadowOf(Looper.getMainLooper()).idle();

        // the picker is still open when the screen turns; 6:45 picked there is the reminder time
        controller.recreate();
        // recreate replaces the activity instance, and the fragment manager restores the picker
        // under the "timePicker" tag, so the dialog is looked up from the new screen.
        NotificationSettingsActivity screen = controller.get();
        TimePickerDialog picker = (TimePickerDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("timePicker")).getDialog();
        picker.updateTime(6, 45);
        // Clicking the positive button delivers the picked time to the recreated activity, which
        // must update its label.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected label formats 6:45 today with the device's time format, so the check holds
        // for both 12- and 24-hour settings.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 6);
        at.set(Calendar.MINUTE, 45);
        assertEquals(DateFormat.getTimeFormat(screen).format(at.getTime()),
                ((TextView) screen.findViewById(R.id.settings_reminder_workout_value)).getText().toString());
    }
}
