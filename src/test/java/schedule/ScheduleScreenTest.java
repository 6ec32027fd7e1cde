/*
 * Robolectric tests drive the club schedule from the home screen against the backend the rule
 * starts. The first test seeds three events in two schedules and checks that only today's class
 * from the first schedule is listed. It then books that class from its detail screen and follows
 * it into a local table and into the diary. The other tests share a helper chain: join sets a time
 * zone and runs the syncs, bookSpinning seeds a class and books it through openSpinning, and the
 * tests then cancel, cancel late, or look for the reminder alarm.
 */
package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import app.access.AccessTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import backend.DiaryRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;

/**
 * The club tab's Schedule tile opens the schedule of the member's club (a club without a
 * superclub): the events the club backend holds for the day; a class booked from it shows in the diary,
 * and a booked one is cancelled, in time or (past its free cancellation) late.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ScheduleScreenTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void scheduleTileShowsTheClubsEventsOfTheDayAndBooksAClass() throws Exception {
        ClubBackendServer server = servers.backend;
        HomeActivity home = HomeScreenTest.joinAndOpenHome("ann@example.org");
        long club = App.settings.getPrimaryClubId();
        long hall = server.addSchedule(club, "Main hall");
        // Event times are seconds after the start of today: 12 hours in is noon today, while 34
        // hours in is ten the next morning, which is why Yoga must not show.
        long today = Timestamp.today().startOfDay().getSeconds();
        String spinning = DiaryRoutes.of(server).addBookableEvent(club, hall, "Spinning", today + 12 * 3600, 45);
        // Links the class to an activity on the backend; the diary check at the end depends on
        // this link, through the activity sync that the booking starts.
        DiaryRoutes.of(server).setClassActivity(club, spinning, 9001);
        server.addScheduleEvent(club, hall, "Yoga", today + 34 * 3600, 60);
        // Aqua fit is today but in a second schedule, and the list check expects it hidden, so
        // only the Main hall schedule is expected on screen.
        server.addScheduleEvent(club, server.addSchedule(club, "Pool"), "Aqua fit", today + 11 * 3600, 60);

        // The tile is found by its text, so the test first polls until that text is visible on the
        // home screen.
        AccessTest.waitFor(() -> AppStartTest.visibleText(home).contains(home.getString(R.string.schedule)));
        HomeScreenTest.row(home, home.getString(R.string.schedule)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
        // Building the schedule from the captured intent passes on whatever extras the tile put on
        // it.
        Activity schedule = Robolectric.buildActivity(ScheduleActivity.class, next).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(schedule).contains("Spinning"));
        List<String> shown = AppStartTest.visibleTexts(schedule.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("Aqua fit"));
        assertFalse("the next day's event is not shown", shown.contains("Yoga"));

        // the class's detail books it; the club event sync stores the booked class for the diary
        HomeScreenTest.clickable(schedule.getWindow().getDecorView(), "Spinning").performClick();
        ScheduleEventDetailActivity detail = Robolectric.buildActivity(ScheduleEventDetailActivity.class,
                shadowOf(schedule).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Spinning") && AppStartTest.visibleText(detail).contains("45 minutes")
                && AppStartTest.visibleText(detail).contains("Book"));
        // Set up before the book tap, so the syncs that the booking starts go through this
        // WorkManager; the After method clears the delegate again.
        AppStartTest.useOwnWorkManager();
        detail.findViewById(R.id.event_book_button).performClick();
        AccessTest.waitFor(detail::isFinishing);
        // A RESULT_OK finish goes with the backend listing exactly this one booked event.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(Arrays.asList(spinning), DiaryRoutes.of(server).bookedEvents("ann@example.org"));
        // The local row is matched on the event id and on the noon start in Timestamp's stored
        // form, and exactly one such row must exist.
        assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(velrato.android.virtuagym.Virtuagym.db.getReadableDatabase(), "ixbedor",
                "event_id = ? AND start_time = ?", new String[]{spinning, String.valueOf(Timestamp.fromSeconds(today + 12 * 3600).toStoredValue())}));

        // the activity sync that the booking starts brings the class's activity into the diary (the Calendar tile)
        AppStartTest.waitForSyncs();
        HomeScreenTest.row(home, home.getString(R.string.calendar)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(diary).contains("Walking"));
    }

    /**
     * Captured when the test instance is created, before join changes the default, so the After
     * method can restore it.
     */
    private final java.util.TimeZone timeZone = java.util.TimeZone.getDefault();

    @After
    public void sharedWorkManager() {
        // Clearing the delegate and restoring the zone keeps the changes made by join and
        // useOwnWorkManager from leaking into later tests.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        java.util.TimeZone.setDefault(timeZone);
    }

    private HomeActivity home;

    /** Joins with the syncs running (the log-in's among them). */
    private void join(String email) throws Exception {
        // The schedule shows today: a time zone where it is now six in the morning keeps the class on it, whenever the test runs.
        int hour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        // Picks the GMT offset that makes local time six in the morning. At 10 UTC, 6 − 10 gives
        // GMT-4. After 18 UTC it uses 30 − hour, so 22 UTC gives GMT+8, six the next morning.
        // Offsets stay between -12 and +11.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+d", hour <= 18 ? 6 - hour : 30 - hour)));
        // Unlike the first test, the WorkManager is switched before joining, so the syncs that the
        // join starts run as well.
        AppStartTest.useOwnWorkManager();
        home = HomeScreenTest.joinAndOpenHome(email);
        AppStartTest.waitForSyncs();
    }

    /** Books the club's Spinning class, starting in 90 minutes, from the Schedule tile. */
    private String bookSpinning() throws Exception {
        ClubBackendServer server = servers.backend;
        long club = App.settings.getPrimaryClubId();
        // Now plus 5400 s is 90 minutes ahead; with local time near six, that keeps the class on
        // today's schedule.
        long start = System.currentTimeMillis() / 1000 + 5400;
        // Each call adds a new Main hall schedule on the backend for the class.
        String spinning = DiaryRoutes.of(server).addBookableEvent(club, server.addSchedule(club, "Main hall"), "Spinning", start, 45);
        DiaryRoutes.of(server).setClassActivity(club, spinning, 9001);
        // cancelled for free until half an hour before it starts
        DiaryRoutes.of(server).setCancelableUntil(club, spinning, start - 1800);
        ScheduleEventDetailActivity detail = openSpinning();
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Book"));
        detail.findViewById(R.id.event_book_button).performClick();
        // Waiting for the detail to finish and then for the syncs means the caller sees the
        // booking both on the backend and locally.
        AccessTest.waitFor(detail::isFinishing);
        AppStartTest.waitForSyncs();
        return spinning;
    }

    /** The Schedule tile's schedule, and the detail of its Spinning class. */
    private ScheduleEventDetailActivity openSpinning() throws Exception {
        // Each call opens a fresh schedule and detail from the tile, so a test can call it again
        // after booking and see the updated state.
        HomeScreenTest.row(home, home.getString(R.string.schedule)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity schedule = Robolectric.buildActivity(ScheduleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(schedule).contains("Spinning"));
        HomeScreenTest.clickable(schedule.getWindow().getDecorView(), "Spinning").performClick();
        return Robolectric.buildActivity(ScheduleEventDetailActivity.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aBookedClassOpenedAgainFromTheScheduleIsCancelled() throws Exception {
        join("bo@example.org");
        String spinning = bookSpinning();
        ScheduleEventDetailActivity detail = openSpinning();
        View cancel = detail.findViewById(R.id.event_cancel_button);
        // The button reference is read once and polled until it is shown together with the Booked
        // label.
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Booked") && cancel.isShown());
        assertTrue("the club's member can tap it", cancel.isEnabled());
        cancel.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel your booking of this class?", shadowOf(dialog).getMessage().toString());
        // Confirming finishes the detail; the backend then has no bookings for the member and no
        // local row for the event remains.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccessTest.waitFor(detail::isFinishing);
        assertEquals(Arrays.asList(), DiaryRoutes.of(servers.backend).bookedEvents("bo@example.org"));
        assertEquals(0L, android.database.DatabaseUtils.queryNumEntries(velrato.android.virtuagym.Virtuagym.db.getReadableDatabase(),
                "ixbedor", "event_id = ?", new String[]{spinning}));
    }

    @Test
    public void aBookingPastItsFreeCancellationIsCancelledLateOnceConfirmed() throws Exception {
        join("ida@example.org");
        ClubBackendServer server = servers.backend;
        long club = App.settings.getPrimaryClubId();
        // the member's Spinning class, in an hour, is booked and cancelled for free until two hours before it
        long start = System.currentTimeMillis() / 1000 + 3600;
        String spinning = DiaryRoutes.of(server).addBookableEvent(club, server.addSchedule(club, "Main hall"), "Spinning", start, 50);
        // Free cancellation ended at start − 7200, one hour ago, since the class starts an hour
        // from now, so any cancellation now is late.
        DiaryRoutes.of(server).setCancelableUntil(club, spinning, start - 7200);
        // The booking is made on the backend rather than in the app, so the detail knows about it
        // only from the server's answer.
        DiaryRoutes.of(server).addBooking("ida@example.org", club, spinning);
        ScheduleEventDetailActivity detail = openSpinning();
        // past the free cancellation only the book button shows: it cancels late once confirmed
        View book = detail.findViewById(R.id.event_book_button);
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Booked") && book.getVisibility() == View.VISIBLE);
        book.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("free cancellation time of this class has passed"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccessTest.waitFor(detail::isFinishing);
        // A confirmed late cancel appears among the backend's late cancellations and is gone from
        // the bookings.
        assertEquals(Arrays.asList(spinning), DiaryRoutes.of(server).lateCancellations("ida@example.org"));
        assertEquals(Arrays.asList(), DiaryRoutes.of(server).bookedEvents("ida@example.org"));
    }

    @Test
    public void aClassBookedWhileTheJoinedEventReminderIsOnGetsItsReminder() throws Exception {
        join("cy@example.org");
        // Allows exact alarms in the alarm shadow, since the final check searches the scheduled
        // alarms for the reminder.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);

        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.notification_settings).performClick();
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((CheckBox) screen.findViewById(R.id.settings_checkbox_reminder_booked_events)).setChecked(true);
        // Booking happens after the booked-events reminder checkbox is ticked, so the reminder
        // setting is already on for this class.
        String spinning = bookSpinning();
        // an hour before the class (the default), the reminder names it
        AccessTest.waitFor(() -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm ->
                spinning.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("event_guid"))));
    }
}
