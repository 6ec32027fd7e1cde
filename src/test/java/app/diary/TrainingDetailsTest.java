package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.diary.DiaryTestData.DAY;
import static app.diary.DiaryTestData.log;
import static app.diary.DiaryTestData.number;
import static app.diary.DiaryTestData.storedOn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.diary.timeline.SingleActivityItem;
import app.settings.App;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.sync.plan.PlanSyncTest;
import app.units.Timestamp;
import backend.ActivityRoutes;
import backend.WorkoutsRoutes;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.android.common.structure.presentation.widget.dayselector.DaySelectorWidget;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

/**
 * The training details of a diary day: a selection is copied and moved to another day, a plan
 * day's activities are copied to a later plan day, a removal reaches the later plan days, and a
 * superset's rows show their sets and equipment.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingDetailsTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    private ClubBackendServer server;
    private HomeActivity home;
    private DiaryActivity diary;

    @Before
    public void join() throws Exception {
        server = servers.backend;
        home = HomeScreenTest.joinAndOpenHome("gus@example.org");
    }

    /** Taps the club tab's Calendar tile, then today's row: the training details, the first time through the onboarding's Get started. */
    private TrainingDetailsActivity openDetails(String row) throws Exception {
        diary = DiaryScreenTest.openDiary(home);
        AccessTest.waitFor(() -> ActivityScreens.shownText(diary).contains(row));
        HomeScreenTest.clickable(diary.getWindow().getDecorView(), row).performClick();
        TrainingDetailsOnboardingActivity steps = ActivityScreens.next(diary, TrainingDetailsOnboardingActivity.class);
        steps.findViewById(R.id.get_started_button).performClick();
        return ActivityScreens.next(steps, TrainingDetailsActivity.class);
    }

    public static View row(TrainingDetailsActivity details, String name) throws Exception {
        RecyclerView list = details.findViewById(R.id.activity_list);
        View[] found = new View[1];
        AccessTest.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.activity_name);
                String text = title != null ? title.getText().toString() : null;
                if (title == null) {
                    // a superset row lists its activities' rows; it is known by their names, one a line
                    RecyclerView activities = list.getChildAt(i).findViewById(R.id.list);
                    java.util.List<String> names = new java.util.ArrayList<>();
                    for (int j = 0; j < activities.getChildCount(); j++) {
                        names.add(((TextView) activities.getChildAt(j).findViewById(R.id.title)).getText().toString());
                    }
                    text = String.join("\n", names);
                }
                if (name.equals(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks the day in the date dialog that the copy and move actions show. */
    private static void pickDay(long seconds) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Timestamp.fromSeconds(seconds).toCalendar();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aSelectionIsCopiedAndMovedToAnotherDay() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        log(301, "Deadlift", 8001, now, null, null);
        log(302, "Pull ups", 8002, now, null, null);
        openDetails("2 activities");
        // a member who chose a list density (Get started) gets the details for a result (request 23)
        HomeScreenTest.clickable(diary.getWindow().getDecorView(), "2 activities").performClick();
        TrainingDetailsActivity details = ActivityScreens.next(diary, TrainingDetailsActivity.class);

        // a long press selects Deadlift; copy puts a copy of it on the picked day
        row(details, "Deadlift").performLongClick();
        details.getSelectionMode().callback.onActionItemClicked(null, new RoboMenuItem(R.id.menu_copy));
        pickDay(now + 2 * DAY);
        AccessTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("1 activity copied to"));
        assertEquals(1, storedOn(301, now + 2 * DAY));
        assertEquals(1, storedOn(301, now));

        // a tap ends the selection of Deadlift; Pull ups is moved to the day before and leaves the shown day
        row(details, "Deadlift").performClick();
        row(details, "Pull ups").performLongClick();
        details.getSelectionMode().callback.onActionItemClicked(null, new RoboMenuItem(R.id.menu_move));
        pickDay(now - DAY);
        AccessTest.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("1 activity moved to"));
        assertEquals(1, storedOn(302, now - DAY));
        assertEquals(0, storedOn(302, now));
        // the diary, told that the day changed, loads again: today holds Deadlift alone
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        shadowOf(diary).receiveResult(details.getIntent(), Activity.RESULT_OK, null);
        AccessTest.waitFor(() -> diary.getDiaryAdapter().items.stream().anyMatch(item -> item instanceof SingleActivityItem
                && ((SingleActivityItem) item).day.isToday() && ((SingleActivityItem) item).getActivityCount() == 1));
    }

    @Test
    public void aPlanDayIsCopiedToALaterPlanDayAndARemovalReachesTheLaterDays() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // the member's plan Strong legs, as the server holds it: Lunges and Burpees today, Lunges a week on, Crunches two weeks on
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(311, "Lunges", 1, null, null, "legs_quads"));
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(312, "Burpees", 1, null, null, "legs_quads"));
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(313, "Crunches", 1, null, null, "abs"));
        long plan = WorkoutsRoutes.of(server).addPlanDefinition(null, "Strong legs", 3, 1, false, new long[]{311, 312}, new long[]{311}, new long[]{313});
        long instance = WorkoutsRoutes.of(server).addPlanInstance(App.settings.getUserId(), plan, now, now + 14 * DAY);
        long[][] planned = {{311, now}, {312, now}, {311, now + 7 * DAY}, {313, now + 14 * DAY}};
        for (long[] activity : planned) {
            server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", activity[0]).put("timestamp", activity[1])
                    .put("plan_id", plan).put("plan_inst_id", instance).put("reps", new JSONArray("[10,10]")));
        }
        PlanSyncTest.runFullSync();
        TrainingDetailsActivity details = openDetails("Strong legs");
        row(details, "Burpees");

        // the plan's later days are offered; copying to the second one adds both activities there
        shadowOf(details).clickMenuItem(R.id.menu_copy);
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, days.getListView().getCount());
        days.getListView().performItemClick(days.getListView(), 1, 1);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccessTest.waitFor(() -> "Activities added to 1 plan day".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, storedOn(311, now + 14 * DAY));
        assertEquals(1, storedOn(312, now + 14 * DAY));

        // deleting Lunges removes it here and from the plan's later days
        row(details, "Lunges").performLongClick();
        details.getSelectionMode().callback.onActionItemClicked(null, new RoboMenuItem(R.id.menu_delete));
        AccessTest.waitFor(() -> "Activities removed from this and the future plan days".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, storedOn(311, now));
        assertEquals(0, storedOn(311, now + 7 * DAY));
        assertEquals(0, storedOn(311, now + 14 * DAY));
        assertEquals(1, storedOn(312, now + 14 * DAY));
    }

    @Test
    public void aPlanActivityMovedPastThePlansEndMovesThePlansEnd() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Arms, a one-day workout as the server holds it, scheduled from the Workouts tile for today alone, then sent
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(321, "Squats", 1, null, null, "legs_quads"));
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(322, "Dips", 1, null, null, "triceps"));
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Arms", 3, 1, false, new long[]{321, 322});
        PlanSyncTest.runFullSync();
        HomeScreenTest.row(home, home.getString(R.string.workouts)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        WorkoutActivity browser = ActivityScreens.next(home, WorkoutActivity.class);
        AccessTest.waitFor(() -> ActivityScreens.shownText(browser).contains("Arms"));
        HomeScreenTest.clickable(browser.getWindow().getDecorView(), "Arms").performClick();
        WorkoutDetailActivity workout = ActivityScreens.next(browser, WorkoutDetailActivity.class);
        AccessTest.waitFor(() -> ActivityScreens.shownText(workout).contains("Dips"));
        workout.findViewById(R.id.secondary_button).performClick();
        ScheduleWorkoutActivity schedule = ActivityScreens.next(workout, ScheduleWorkoutActivity.class);
        AccessTest.waitFor(() -> ActivityScreens.shownText(schedule).contains("Arms"));
        ((DaySelectorWidget) schedule.findViewById(R.id.workout_days_widget)).setSelectedDays(
                java.util.Collections.singleton(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
        schedule.findViewById(R.id.action_button).performClick();
        AccessTest.waitFor(schedule::isFinishing);
        long local = shadowOf(schedule).getResultIntent().getLongExtra(ScheduleWorkoutActivity.EXTRA_PLAN_INSTANCE_LOCAL_ID, 0);
        PlanSyncTest.runFullSync();
        assertEquals(0, number("SELECT dirty FROM plan_instance WHERE _id = ?", String.valueOf(local)));
        TrainingDetailsActivity details = openDetails("Arms");

        // Dips moves past the plan's week, eight days on: the plan now ends on that day, and is sent with the next sync
        row(details, "Dips").performLongClick();
        details.getSelectionMode().callback.onActionItemClicked(null, new RoboMenuItem(R.id.menu_move));
        pickDay(now + 8 * DAY);
        AccessTest.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("1 activity moved to"));
        AccessTest.waitFor(() -> number("SELECT dirty FROM plan_instance WHERE _id = ?", String.valueOf(local)) == 1);
        Timestamp end = Timestamp.fromSeconds(number("SELECT end_date / 1000 FROM plan_instance WHERE _id = ?", String.valueOf(local)));
        assertTrue(end.isSameDay(Timestamp.fromSeconds(now + 8 * DAY)));
    }

    @Test
    public void linkedActivitiesShowAsOneSupersetRowThatARemovalRefusesAndUnlinkingSplits() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        log(321, "Dips", 8201, now, null, null);
        log(322, "Rows", 8202, now, null, null);
        TrainingDetailsActivity details = openDetails("2 activities");

        row(details, "Dips").performLongClick();
        row(details, "Rows").performClick();
        details.getSelectionMode().callback.onActionItemClicked(null, new RoboMenuItem(R.id.link));
        AccessTest.waitFor(() -> number("SELECT SUM(linked_to_next_in_order) FROM actinst WHERE actdefid IN (321, 322)") == 1);

        // the superset is one row; a long press on its header selects both its activities, and it
        // can't be removed from the plan days: nothing is deleted
        row(details, "Dips\nRows").findViewById(R.id.header).performLongClick();
        assertEquals(2, details.getPresenter().selectedActivities.size());
        details.getSelectionMode().callback.onActionItemClicked(null, new RoboMenuItem(R.id.menu_delete));
        AccessTest.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Supersets can't be removed"));
        assertEquals(1, storedOn(321, now));

        // unlinked, the two are rows of their own again
        row(details, "Dips\nRows").findViewById(R.id.header).performLongClick();
        details.getSelectionMode().callback.onActionItemClicked(null, new RoboMenuItem(R.id.unlink));
        AccessTest.waitFor(() -> number("SELECT SUM(linked_to_next_in_order) FROM actinst WHERE actdefid IN (321, 322)") == 0);
        row(details, "Rows");

        // the main button adds activities to the shown day: it opens the activity browser
        details.findViewById(R.id.fab).performClick();
        assertEquals(ActivityBrowserActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSupersetShowsItsActivitiesSetsAndEquipmentAndDraggedBelowARowKeepsItsNewOrder() throws Exception {
        // the day's activities, as the server holds them: Sled push in a superset with Battle ropes, then Dead bug
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(331, "Sled push", 1, "Sled", "sled", "legs_quads"));
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(332, "Battle ropes", 1, "Ropes", "ropes", "shoulders"));
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(333, "Dead bug", 1, null, null, "abs"));
        long now = System.currentTimeMillis() / 1000;
        long[] ids = new long[3];
        String[] reps = {"[10,8]", "[30,30,30]", "[12,12]"};
        for (int i = 0; i < 3; i++) {
            ids[i] = server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 331 + i).put("timestamp", now)
                    .put("order", i + 1).put("reps", new JSONArray(reps[i])).put("superset_with_next_act", i == 0));
        }
        PlanSyncTest.runFullSync();

        // Calendar tile, the day's "3 activities", Get started: each superset row shows its sets and equipment
        TrainingDetailsActivity details = openDetails("3 activities");
        RecyclerView rows = row(details, "Sled push\nBattle ropes").findViewById(R.id.list);
        assertEquals("2 sets   \u2022   Sled", ((TextView) rows.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("3 sets   \u2022   Ropes", ((TextView) rows.getChildAt(1).findViewById(R.id.subtitle)).getText().toString());

        // reorder shows the handles; the superset's handle drags it below Dead bug
        shadowOf(details).clickMenuItem(R.id.menu_reorder);
        View superset = row(details, "Sled push\nBattle ropes");
        View handle = superset.findViewById(R.id.linked_activities_drag_handler);
        assertEquals(View.VISIBLE, handle.getVisibility());
        RecyclerView list = details.findViewById(R.id.activity_list);
        android.graphics.Rect at = new android.graphics.Rect();
        handle.getDrawingRect(at);
        list.offsetDescendantRectToMyCoords(handle, at);
        float x = at.centerX();
        float y = at.centerY();
        float by = row(details, "Dead bug").getHeight() + superset.getHeight() / 2f + 5;
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 10, android.view.MotionEvent.ACTION_MOVE, x, y + by / 2, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20, android.view.MotionEvent.ACTION_MOVE, x, y + by, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 30, android.view.MotionEvent.ACTION_UP, x, y + by, 0));

        // the stored order is Dead bug, Sled push, Battle ropes, still linked
        String order = "SELECT COUNT(*) FROM actinst WHERE actinstid = " + ids[2] + " AND ord < (SELECT ord FROM actinst WHERE actinstid = " + ids[0]
                + ") AND (SELECT ord FROM actinst WHERE actinstid = " + ids[0] + ") < (SELECT ord FROM actinst WHERE actinstid = " + ids[1] + ")";
        AccessTest.waitFor(() -> number(order) == 1);
        assertEquals(1, number("SELECT linked_to_next_in_order FROM actinst WHERE actinstid = " + ids[0]));
        row(details, "Sled push\nBattle ropes");
    }

    @Test
    public void plannedSetsTakeTheWeightsLastLiftedInTheirActivity() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // the planned sets take the first earlier set's weight
        log(311, "Bench press", 8101, now - 3 * DAY, null, null, 40f, 50f);
        log(311, "Bench press", 8102, now, null, null);
        TrainingDetailsActivity details = openDetails("Bench press");
        AccessTest.waitFor(() -> !details.getPresenter().weightActivities.isEmpty());
        assertEquals("Weights were filled in from your earlier sets", ShadowToast.getTextOfLatestToast());
        assertEquals("2 sets · 40 kg", ((TextView) row(details, "Bench press").findViewById(R.id.activity_subtitle)).getText().toString());
    }
}
