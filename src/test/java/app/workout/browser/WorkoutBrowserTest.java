/*
 * Drives the workout browser end to end on Robolectric: each test seeds plan definitions on the
 * HomeServers backend, joins as a new member, runs a full plan sync and opens the browser through
 * openBrowser. From there the tests follow each started intent by building the next activity from
 * it (detail, schedule, editor or diary) and hand results back with receiveResult. The string and
 * number helpers read the local database directly to check what the screens stored. The tall
 * screen qualifier lets more list rows be laid out for the visible text checks.
 */
package app.workout.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import app.access.AccessTest;
import app.settings.App;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.start.AppStartTest;
import app.sync.plan.PlanSyncTest;
import app.units.Timestamp;
import app.diary.timeline.BribeRioItem;
import backend.ClubBackendServer;
import backend.WorkoutsRoutes;
import velrato.android.common.structure.presentation.widget.dayselector.DaySelectorWidget;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The workout browser (the club tab's Workouts tile): the synced workouts, searched; one opened and scheduled from its Start shows in the diary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WorkoutBrowserTest {

    /**
     * Supplies the backend that each test copies into server.
     */
    @Rule
    public final HomeServers servers = new HomeServers();

    private ClubBackendServer server;

    /** The club tab's Workouts tile opens the browser. */
    static WorkoutActivity openBrowser(HomeActivity home) throws Exception {
        // Waits for the home screen's Workouts text, clicks that row, then builds the browser from
        // the started intent so it receives the same extras; peek leaves the intent in place,
        // while get consumes it.
        AccessTest.waitFor(() -> AppStartTest.visibleText(home).contains(home.getString(R.string.workouts)));
        HomeScreenTest.row(home, home.getString(R.string.workouts)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(WorkoutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theCreateCardMakesANewWorkoutThatTheEditorStoresAsTheMembersOwn() throws Exception {
        server = servers.backend;
        HomeActivity home = HomeScreenTest.joinAndOpenHome("cid@example.org");
        PlanSyncTest.runFullSync();
        WorkoutActivity browser = openBrowser(home);
        String create = browser.getString(R.string.create_workout);
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains(create));
        HomeScreenTest.clickable(browser.getWindow().getDecorView(), create).performClick();

        // a new workout of the member's own is stored and the editor opens on it as new
        AccessTest.waitFor(() -> shadowOf(browser).peekNextStartedActivity() != null);
        Intent editorIntent = shadowOf(browser).getNextStartedActivity();
        // The default false makes a missing extra fail the check.
        assertTrue(editorIntent.getBooleanExtra(WorkoutEditorActivity.EXTRA_IS_NEW_WORKOUT, false));
        WorkoutEditorActivity editor = Robolectric.buildActivity(WorkoutEditorActivity.class, editorIntent).setup().get();
        // Waits for the editor to fill in its own name before typing, so a late fill cannot
        // replace "My circuit".
        AccessTest.waitFor(() -> ((EditText) editor.findViewById(R.id.workout_name)).getText().length() > 0);
        ((EditText) editor.findViewById(R.id.workout_name)).setText("My circuit");
        editor.findViewById(R.id.save_button).performClick();
        AccessTest.waitFor(editor::isFinishing);
        // One concatenated row checks three values at once: one plan named "My circuit", marked
        // dirty and marked as the member's own.
        assertEquals("1:1:1", string("SELECT COUNT(*) || ':' || MAX(dirty) || ':' || MAX(is_mine) FROM plan WHERE name = 'My circuit'"));
    }

    /**
     * Parses the first column of string's result; a NULL there comes back as "null" and fails to
     * parse.
     */
    private static int number(String sql) {
        return Integer.parseInt(string(sql));
    }

    @Test
    public void browseSearchOpenAndScheduleOnChosenWeekDaysThenSeeItInTheDiary() throws Exception {
        server = servers.backend;
        WorkoutsRoutes routes = WorkoutsRoutes.of(server);
        // Full body has two days, with 101 and 102 on the first and 103 on the second; Core blast
        // has one day.
        routes.addPlanDefinition(null, "Full body", 3, 1, false, new long[]{101, 102}, new long[]{103});
        routes.addPlanDefinition(null, "Core blast", 3, 1, false, new long[]{104});
        HomeActivity home = HomeScreenTest.joinAndOpenHome("ben@example.org");
        int userId = App.settings.getUserId();
        PlanSyncTest.runFullSync();

        WorkoutActivity browser = openBrowser(home);
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Full body") && AppStartTest.visibleText(browser).contains("Core blast"));

        // typing filters the workouts by name
        ((EditText) browser.findViewById(R.id.search)).setText("core");
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Core blast") && !AppStartTest.visibleText(browser).contains("Full body"));
        // Clears the "core" filter before the next search.
        browser.findViewById(R.id.clear_filter).performClick();
        ((EditText) browser.findViewById(R.id.search)).setText("full");
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Full body") && !AppStartTest.visibleText(browser).contains("Core blast"));

        // Only "Full body" is listed now, so the first card found is that workout.
        View card = browser.findViewById(R.id.card);
        card.performClick();
        // getNextStartedActivity consumes the intent, so later checks see only newer starts.
        Intent detailIntent = shadowOf(browser).getNextStartedActivity();
        assertEquals(WorkoutDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        WorkoutDetailActivity detail = Robolectric.buildActivity(WorkoutDetailActivity.class, detailIntent).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Day 2"));

        // Start opens the schedule screen; the start date picked a week on, today's week day and the next chosen:
        // the workouts take them in week order from Sunday (on a Saturday the second workout goes first)
        detail.findViewById(R.id.secondary_button).performClick();
        // The schedule screen is started for a result; its intent is kept so receiveResult below
        // can answer that same request.
        Intent scheduleIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ScheduleWorkoutActivity schedule = Robolectric.buildActivity(ScheduleWorkoutActivity.class, scheduleIntent).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(schedule).contains("Full body") && AppStartTest.visibleText(schedule).contains("1 week")
                && AppStartTest.visibleText(schedule).contains("Full body in 2 days"));
        Calendar start = Timestamp.today().startOfDay().toCalendar();
        // The start date is a week after the start of today.
        start.add(Calendar.DAY_OF_MONTH, 7);
        schedule.findViewById(R.id.start_date_container).performClick();
        app.dialog.date.DatePickerDialog picker = (app.dialog.date.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero, as the picker's updateDate expects.
        picker.picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.positive_button).performClick();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this wraps Saturday round to
        // Sunday: 7 % 7 + 1 = 1, while Tuesday, 3, gives 4.
        int tomorrow = today % 7 + 1;
        // Ordering the two gives week order from Sunday: on a Saturday firstDay is 1 and secondDay
        // is 7, so the Sunday gets the first workout day.
        int firstDay = Math.min(today, tomorrow), secondDay = Math.max(today, tomorrow);
        ((DaySelectorWidget) schedule.findViewById(R.id.workout_days_widget)).setSelectedDays(new HashSet<>(Arrays.asList(tomorrow, today)));
        schedule.findViewById(R.id.action_button).performClick();
        AccessTest.waitFor(schedule::isFinishing);
        // The local id of the new plan instance, or 0 if the extra is missing.
        long instance = shadowOf(schedule).getResultIntent().getLongExtra(ScheduleWorkoutActivity.EXTRA_PLAN_INSTANCE_LOCAL_ID, 0);
        // timestamp holds milliseconds, so it is divided down to seconds for unixepoch; %w gives 0
        // for Sunday up to 6 for Saturday, hence the minus one on Calendar's 1 to 7 below.
        String weekday = "strftime('%w', timestamp / 1000, 'unixepoch', 'localtime')";
        // The first plan day holds 101 and 102, so two dirty, not yet synced activities fall on
        // the first chosen weekday, and the second day's 103 falls on the other.
        assertEquals("2 activities on the first day", 2, number("SELECT COUNT(*) FROM actinst WHERE planinst_local_id = " + instance
                + " AND dirty = 1 AND " + weekday + " = '" + (firstDay - 1) + "'"));
        assertEquals("1 activity on the second day", 1, number("SELECT COUNT(*) FROM actinst WHERE planinst_local_id = " + instance
                + " AND " + weekday + " = '" + (secondDay - 1) + "'"));
        // Three activities in all, one for each plan activity, with no extra copies.
        assertEquals(3, number("SELECT COUNT(*) FROM actinst WHERE planinst_local_id = " + instance));
        Timestamp startDay = Timestamp.fromMillis(start.getTimeInMillis());
        // number parses an int and milliseconds exceed its range, so the query returns seconds and
        // the long multiply restores milliseconds; isSameDay then ignores the time of day.
        assertTrue(startDay.isSameDay(Timestamp.fromMillis(number("SELECT start_date / 1000 FROM plan_instance WHERE _id = " + instance) * 1000L)));
        assertTrue(startDay.isSameDay(Timestamp.fromMillis(number("SELECT MIN(timestamp) / 1000 FROM actinst WHERE planinst_local_id = " + instance) * 1000L)));

        // the detail answers the planned instance and closes
        shadowOf(detail).receiveResult(scheduleIntent, Activity.RESULT_OK, shadowOf(schedule).getResultIntent());
        AccessTest.waitFor(detail::isFinishing);
        assertEquals(instance, shadowOf(detail).getResultIntent().getLongExtra(WorkoutDetailActivity.EXTRA_PLAN_INSTANCE_LOCAL_ID, 0));

        // A second full sync sends the new instance: the server then lists one plan instance for
        // the user, and the local row is no longer dirty.
        PlanSyncTest.runFullSync();
        assertEquals(1, routes.findPlanInstances(userId).size());
        assertFalse(string("SELECT plan_inst_id FROM plan_instance WHERE dirty = 0").isEmpty());

        // Opens the diary from the home screen's Calendar row and builds it from the started
        // intent.
        HomeScreenTest.row(home, home.getString(R.string.calendar)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the diary's plan days of the workout start on the picked day
        AccessTest.waitFor(() -> diary.getDiaryAdapter().items.stream().anyMatch(item -> item instanceof BribeRioItem
                && "Full body".equals(((BribeRioItem) item).planName) && ((BribeRioItem) item).day.isSameDay(startDay)));
        assertFalse(diary.getDiaryAdapter().items.stream().anyMatch(item -> item instanceof BribeRioItem
                && "Full body".equals(((BribeRioItem) item).planName) && ((BribeRioItem) item).day.getMillis() < startDay.getMillis()));
    }

    @Test
    public void schedulingHidesItsProgressOnceTheWorkoutIsPlanned() throws Exception {
        server = servers.backend;
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Leg day", 3, 1, false, new long[]{101});
        HomeActivity home = HomeScreenTest.joinAndOpenHome("gus@example.org");
        PlanSyncTest.runFullSync();
        WorkoutActivity browser = openBrowser(home);
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Leg day"));
        HomeScreenTest.clickable(browser.getWindow().getDecorView(), "Leg day").performClick();
        WorkoutDetailActivity detail = Robolectric.buildActivity(WorkoutDetailActivity.class, shadowOf(browser).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Leg day"));
        detail.findViewById(R.id.secondary_button).performClick();
        ScheduleWorkoutActivity schedule = Robolectric.buildActivity(ScheduleWorkoutActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(schedule).contains("Leg day"));

        schedule.findViewById(R.id.action_button).performClick();
        AccessTest.waitFor(schedule::isFinishing);
        assertEquals(View.GONE, schedule.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aProWorkoutShowsTheProDialogToAMemberWithoutProAndStaysClosed() throws Exception {
        server = servers.backend;
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Pro power", 3, 1, true, new long[]{101});
        HomeActivity home = HomeScreenTest.joinAndOpenHome("pia@example.org");
        PlanSyncTest.runFullSync();
        WorkoutActivity browser = openBrowser(home);
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Pro power"));

        ((EditText) browser.findViewById(R.id.search)).setText("pro");
        // The search leaves one card, and the test waits for it before clicking.
        AccessTest.waitFor(() -> browser.findViewById(R.id.card) != null && AppStartTest.visibleText(browser).contains("Pro power"));
        browser.findViewById(R.id.card).performClick();
        // The latest dialog must show the pro features summary.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(browser.getString(R.string.pro_features_summary)));
        // No activity was started, so the detail screen stayed closed.
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void aCollectionsTitleShowsAllTheWorkoutsOfItsGoals() throws Exception {
        server = servers.backend;
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Full body", 3, 1, false, new long[]{101});
        HomeActivity home = HomeScreenTest.joinAndOpenHome("tia@example.org");
        PlanSyncTest.runFullSync();
        WorkoutActivity browser = openBrowser(home);
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Full body"));
        // Finds the collection row that lists Full body; if several rows do, the last one is kept.
        ViewGroup collections = browser.findViewById(R.id.workout_collections);
        View collection = null;
        for (int i = 0; i < collections.getChildCount(); i++) {
            if (AppStartTest.visibleTexts(collections.getChildAt(i)).contains("Full body")) {
                collection = collections.getChildAt(i);
            }
        }

        // Clicking the title opens the search fragment, filtered by the collection's goals.
        collection.findViewById(R.id.content_title).performClick();
        AccessTest.waitFor(() -> browser.getSearchFragment() != null && AppStartTest.visibleText(browser).contains("Full body"));
        assertFalse(browser.getSearchFragment().getWorkoutFilter().goals.isEmpty());
    }

    /**
     * Runs the query and returns the first column of its first row as text. It fails, with the SQL
     * as its message, when there is no row, and a NULL value comes back as the string "null".
     */
    static String string(String sql) {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(sql, null)) {
            assertTrue(sql, cursor.moveToFirst());
            return String.valueOf(cursor.getString(0));
        }
    }
}
