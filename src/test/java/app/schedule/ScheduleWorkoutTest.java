package app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import app.access.AccessTest;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import app.activity.strength.ComponentFactories;
import app.settings.App;
import backend.DiaryRoutes;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;

/**
 * A club's class opened from the navigator is booked, and a booked one past its free cancellation
 * is cancelled late (the schedule's test cancels one in time).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleWorkoutTest {

    private ClubBackendServer server;
    private FragmentActivity host;

    @Before
    public void signUp() throws Exception {
        server = AppStartTest.startBackend();
        host = (FragmentActivity) AccessTest.signUp("ida@example.org", "secret-9");
        AppStartTest.waitForSyncs();
    }

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    private static int number(String sql) {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Test
    public void aClassOpenedFromTheNavigatorIsBookedAndStoredAsTheMembersClubEvent() throws Exception {
        long club = 7;
        server.findAccount("ida@example.org").put("primary_club", club);
        App.settings.putLong("profile.primary_club", club);
        long start = Timestamp.today().startOfDay().getSeconds() + 34 * 3600;
        String event = DiaryRoutes.of(server).addBookableEvent(club, server.addSchedule(club, "Main hall"), "Kettlebells", start, 50);

        ComponentFactories.createActivityComponent(host).appNavigator().openScheduleEventDetail(event, 0L);
        ScheduleEventDetailActivity detail = Robolectric.buildActivity(ScheduleEventDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Kettlebells") && AppStartTest.visibleText(detail).contains("50 minutes")
                && AppStartTest.visibleText(detail).contains("Book"));

        detail.findViewById(R.id.event_book_button).performClick();
        AccessTest.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(Arrays.asList(event), DiaryRoutes.of(server).bookedEvents("ida@example.org"));
        // the club event sync stored the booked class for the diary
        assertEquals(1, number("SELECT COUNT(*) FROM ixbedor WHERE event_id = '" + event + "' AND start_time = "
                + Timestamp.fromSeconds(start).toStoredValue()));
    }

    /** A class of the member's club (7), booked by the member, cancelable until cancelUntil (seconds before its start). */
    private String bookedClass(String name, long startSeconds, long cancelUntilBefore) throws Exception {
        server.findAccount("ida@example.org").put("primary_club", 7);
        App.settings.putLong("profile.primary_club", 7);
        App.settings.putString("profile.clubs", "|7|");
        String event = DiaryRoutes.of(server).addBookableEvent(7, server.addSchedule(7, "Main hall"), name, startSeconds, 50);
        DiaryRoutes.of(server).setCancelableUntil(7, event, startSeconds - cancelUntilBefore);
        DiaryRoutes.of(server).addBooking("ida@example.org", 7, event);
        return event;
    }

    /** Opens the booked class's detail and taps the button (cancel, or book: past the free cancellation only book shows). */
    private ScheduleEventDetailActivity openDetail(FragmentActivity from, String event, int button) throws Exception {
        ComponentFactories.createActivityComponent(from).appNavigator().openScheduleEventDetail(event, 0L);
        ScheduleEventDetailActivity detail = Robolectric.buildActivity(ScheduleEventDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Booked") && detail.findViewById(button).getVisibility() == android.view.View.VISIBLE);
        detail.findViewById(button).performClick();
        return detail;
    }

    /** Confirms the shown question; its text comes back. */
    private static String confirm() {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String question = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return question;
    }

    @Test
    public void aBookingPastItsFreeCancellationIsCancelledLateOnceConfirmed() throws Exception {
        long start = System.currentTimeMillis() / 1000 + 3600;
        String event = bookedClass("Rowing", start, 7200);
        ScheduleEventDetailActivity detail = openDetail(host, event, R.id.event_book_button);
        assertTrue(confirm().contains("free cancellation time of this class has passed"));
        AccessTest.waitFor(detail::isFinishing);
        assertEquals(Arrays.asList(event), DiaryRoutes.of(server).lateCancellations("ida@example.org"));
        assertEquals(Arrays.asList(), DiaryRoutes.of(server).bookedEvents("ida@example.org"));
    }
}
