package schedule;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.access.AccessTest;
import app.explore.events.AppNavigator;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleActivity;

/** The club's schedule screen shows the events the club backend holds for the schedule shown. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreenTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void scheduleShowsTheClubsEventOfTheDay() throws Exception {
        server = AppStartTest.startBackend();
        long hall = server.addSchedule(7L, "Main hall");
        long today = Timestamp.today().startOfDay().getSeconds();
        server.addScheduleEvent(7L, hall, "Spinning", today + 10 * 3600, 45);
        server.addScheduleEvent(7L, hall, "Yoga", today + 34 * 3600, 60);
        server.addScheduleEvent(7L, server.addSchedule(7L, "Pool"), "Aqua fit", today + 11 * 3600, 60);
        Activity access = AccessTest.signUp("ann@example.org", "secret-1");

        AppNavigator navigator = new AppNavigator();
        navigator.activity = access;
        navigator.openScheduleForClub(7L, String.valueOf(hall), Timestamp.today());
        Intent next = shadowOf(access).getNextStartedActivity();
        Activity schedule = Robolectric.buildActivity(ScheduleActivity.class, next).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(schedule.getWindow().getDecorView()).contains("Spinning"));
        List<String> shown = AppStartTest.visibleTexts(schedule.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("Aqua fit"));
        assertFalse("the next day's event is not shown", shown.contains("Yoga"));
    }
}
