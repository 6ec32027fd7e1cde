package app.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import app.access.AccessTest;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.sync.plan.PlanSyncTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import backend.WorkoutsRoutes;
import velrato.android.common.structure.presentation.widget.dayselector.DaySelectorWidget;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import app.activity.strength.ComponentFactories;
import app.settings.App;
import backend.DiaryRoutes;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;

/** A plan's workouts scheduled on chosen week days; a club's class opened from the navigator is booked. */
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

    private static String text(Activity activity) {
        return String.join("\n", AppStartTest.visibleTexts(activity.getWindow().getDecorView()));
    }

    private static int number(String sql) {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Test
    public void aPlansWorkoutsAreScheduledOnTheChosenWeekDays() throws Exception {
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Split", 3, 1, false, new long[]{101, 102}, new long[]{103});
        PlanSyncTest.runFullSync();
        int plan = number("SELECT _id FROM plan WHERE name = 'Split'");
        ScheduleWorkoutActivity screen = Robolectric.buildActivity(ScheduleWorkoutActivity.class,
                ScheduleWorkoutActivity.Companion.createIntent(host, plan, Timestamp.today())).setup().get();
        AccessTest.waitFor(() -> text(screen).contains("Split") && text(screen).contains("1 week"));

        // the first workout goes on the Mondays, the second on the Thursdays of the plan's week
        ((DaySelectorWidget) screen.findViewById(R.id.workout_days_widget))
                .setSelectedDays(new HashSet<>(Arrays.asList(Calendar.THURSDAY, Calendar.MONDAY)));
        screen.findViewById(R.id.action_button).performClick();
        AccessTest.waitFor(screen::isFinishing);
        long instance = shadowOf(screen).getResultIntent().getLongExtra(ScheduleWorkoutActivity.EXTRA_PLAN_INSTANCE_LOCAL_ID, 0);
        String weekday = "strftime('%w', timestamp / 1000, 'unixepoch', 'localtime')";
        assertEquals("2 activities on Monday", 2, number("SELECT COUNT(*) FROM actinst WHERE planinst_local_id = " + instance
                + " AND dirty = 1 AND " + weekday + " = '1'"));
        assertEquals("1 activity on Thursday", 1, number("SELECT COUNT(*) FROM actinst WHERE planinst_local_id = " + instance
                + " AND " + weekday + " = '4'"));
        assertEquals(3, number("SELECT COUNT(*) FROM actinst WHERE planinst_local_id = " + instance));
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
        AccessTest.waitFor(() -> text(detail).contains("Kettlebells") && text(detail).contains("50 minutes")
                && text(detail).contains("Book"));

        detail.findViewById(R.id.event_book_button).performClick();
        AccessTest.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(Arrays.asList(event), DiaryRoutes.of(server).bookedEvents("ida@example.org"));
        // the club event sync stored the booked class for the diary
        assertEquals(1, number("SELECT COUNT(*) FROM ixbedor WHERE event_id = '" + event + "' AND start_time = "
                + Timestamp.fromSeconds(start).toStoredValue()));
    }
}
