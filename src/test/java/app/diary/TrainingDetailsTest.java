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
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.activity.strength.ComponentFactories;
import app.diary.futureplan.presentation.TrainingDetailsPresenter;
import app.diary.timeline.BribeRioItem;
import app.diary.timeline.SingleActivityItem;
import app.settings.App;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.sync.plan.PlanSyncTest;
import app.units.Timestamp;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.virtuagym.Virtuagym;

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
    private androidx.fragment.app.FragmentActivity host;

    @Before
    public void join() throws Exception {
        server = servers.backend;
        host = home = HomeScreenTest.joinAndOpenHome("gus@example.org");
    }

    /** Opens the training details the way the navigator does (through the onboarding's forward intent). */
    private TrainingDetailsActivity openDetails(Timestamp day, TrainingDetailsPresenter.DisplayState state, BribeRioItem plan) {
        ComponentFactories.createActivityComponent(host).appNavigator().openTrainingDetails(day, state, plan);
        Intent next = shadowOf(host).getNextStartedActivity();
        Intent details = next.hasExtra("extra_forward_intent") ? next.getParcelableExtra("extra_forward_intent") : next;
        return Robolectric.buildActivity(TrainingDetailsActivity.class, details).setup().get();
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
        ComponentFactories.createActivityComponent(host).appNavigator().openDiary(false, Timestamp.today(), null);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        host = diary;
        // a member who chose a list density gets the details for a result (request 23)
        ComponentFactories.createActivityComponent(diary).appNavigator().displayDensityInteractor.setDisplayDensity(app.activity.item.ItemType.DEFAULT);
        TrainingDetailsActivity details = openDetails(Timestamp.fromSeconds(now), TrainingDetailsPresenter.DisplayState.SINGLE, null);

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
        log(311, "Lunges", 8101, now, 900L, null);
        log(312, "Burpees", 8102, now, 900L, null);
        log(311, "Lunges", 8103, now + 7 * DAY, 900L, null);
        log(313, "Crunches", 8104, now + 14 * DAY, 900L, null);
        BribeRioItem plan = new BribeRioItem(Timestamp.fromSeconds(now), "900", 0L, 900L, "Strong legs",
                null, null, 0, 0, null, null, false, false);
        TrainingDetailsActivity details = openDetails(Timestamp.fromSeconds(now), TrainingDetailsPresenter.DisplayState.PLAN, plan);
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
        Timestamp today = Timestamp.fromSeconds(now);
        ContentValues instance = new ContentValues();
        instance.put("plan_inst_id", 901);
        instance.put("start_date", today.startOfDay().toStoredValue());
        instance.put("end_date", today.endOfDay().toStoredValue());
        instance.put("user_id", App.settings.getUserId());
        long local = Virtuagym.db.getWritableDatabase().insert("plan_instance", null, instance);
        log(321, "Squats", 8201, now, 901L, null);
        log(322, "Dips", 8202, now, 901L, null);
        Virtuagym.db.getWritableDatabase().execSQL("UPDATE actinst SET planinst_local_id = ? WHERE planinstid = 901", new Object[]{local});
        BribeRioItem plan = new BribeRioItem(today, "901", 0L, 901L, "Arms", null, null, 0, 0, null, null, false, false);
        TrainingDetailsActivity details = openDetails(today, TrainingDetailsPresenter.DisplayState.PLAN, plan);

        // Dips moves three days on: the plan now ends on that day, and is sent with the next sync
        row(details, "Dips").performLongClick();
        details.getSelectionMode().callback.onActionItemClicked(null, new RoboMenuItem(R.id.menu_move));
        pickDay(now + 3 * DAY);
        AccessTest.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("1 activity moved to"));
        AccessTest.waitFor(() -> number("SELECT dirty FROM plan_instance WHERE _id = ?", String.valueOf(local)) == 1);
        Timestamp end = Timestamp.fromSeconds(number("SELECT end_date / 1000 FROM plan_instance WHERE _id = ?", String.valueOf(local)));
        assertTrue(end.isSameDay(Timestamp.fromSeconds(now + 3 * DAY)));
    }

    @Test
    public void linkedActivitiesShowAsOneSupersetRowThatARemovalRefusesAndUnlinkingSplits() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        log(321, "Dips", 8201, now, null, null);
        log(322, "Rows", 8202, now, null, null);
        TrainingDetailsActivity details = openDetails(Timestamp.fromSeconds(now), TrainingDetailsPresenter.DisplayState.SINGLE, null);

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
        HomeScreenTest.row(home, home.getString(R.string.calendar)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> ActivityScreens.shownText(diary).contains("3 activities"));
        HomeScreenTest.clickable(diary.getWindow().getDecorView(), "3 activities").performClick();
        TrainingDetailsOnboardingActivity steps = ActivityScreens.next(diary, TrainingDetailsOnboardingActivity.class);
        steps.findViewById(R.id.get_started_button).performClick();
        TrainingDetailsActivity details = ActivityScreens.next(steps, TrainingDetailsActivity.class);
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
        log(311, "Bench press", 8101, now - 3 * DAY, null, null, 40f);
        log(311, "Bench press", 8102, now, null, null);
        TrainingDetailsActivity details = openDetails(Timestamp.fromSeconds(now), TrainingDetailsPresenter.DisplayState.SINGLE, null);
        AccessTest.waitFor(() -> !details.getPresenter().weightActivities.isEmpty());
        assertEquals("Weights were filled in from your earlier sets", ShadowToast.getTextOfLatestToast());
        assertEquals("2 sets · 40 kg", ((TextView) row(details, "Bench press").findViewById(R.id.activity_subtitle)).getText().toString());
    }
}
