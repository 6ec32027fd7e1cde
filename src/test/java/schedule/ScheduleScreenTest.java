package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

/**
 * The club tab's Schedule tile opens the schedule of the member's club (a club without a
 * superclub): the events the club backend holds for the day; a class booked from it shows in the diary.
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
        long today = Timestamp.today().startOfDay().getSeconds();
        String spinning = DiaryRoutes.of(server).addBookableEvent(club, hall, "Spinning", today + 12 * 3600, 45);
        DiaryRoutes.of(server).setClassActivity(club, spinning, 9001);
        server.addScheduleEvent(club, hall, "Yoga", today + 34 * 3600, 60);
        server.addScheduleEvent(club, server.addSchedule(club, "Pool"), "Aqua fit", today + 11 * 3600, 60);

        AccessTest.waitFor(() -> AppStartTest.visibleText(home).contains(home.getString(R.string.schedule)));
        HomeScreenTest.row(home, home.getString(R.string.schedule)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
        Activity schedule = Robolectric.buildActivity(ScheduleActivity.class, next).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(schedule).contains("Spinning"));
        List<String> shown = AppStartTest.visibleTexts(schedule.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("Aqua fit"));
        assertFalse("the next day's event is not shown", shown.contains("Yoga"));

        // the class's detail books it
        HomeScreenTest.clickable(schedule.getWindow().getDecorView(), "Spinning").performClick();
        ScheduleEventDetailActivity detail = Robolectric.buildActivity(ScheduleEventDetailActivity.class,
                shadowOf(schedule).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Book"));
        AppStartTest.useOwnWorkManager();
        detail.findViewById(R.id.event_book_button).performClick();
        AccessTest.waitFor(detail::isFinishing);
        assertEquals(Arrays.asList(spinning), DiaryRoutes.of(server).bookedEvents("ann@example.org"));

        // the activity sync that the booking starts brings the class's activity into the diary (the Calendar tile)
        AppStartTest.waitForSyncs();
        HomeScreenTest.row(home, home.getString(R.string.calendar)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(diary).contains("Walking"));
    }
}
