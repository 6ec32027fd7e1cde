/*
 * Defines three activities with muscle groups and a one-day plan that uses them, signs up, syncs
 * the plans and links the first two activities in the local database. The detail screen is then
 * opened through the app navigator from the sign-up activity. The texts helper forces a tall
 * layout of the day list so that all of its rows can be read. The checks cover the superset row,
 * the day, the level text and the header's two pages.
 */
package app.workout.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.activity.strength.ComponentFactories;
import app.pager.TitledPagerAdapter;
import app.start.AppStartTest;
import app.sync.plan.PlanSyncTest;
import app.units.Timestamp;
import app.workout.detail.adapter.header.MuscleGroupsFragment;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import backend.WorkoutsRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;

/** A workout's detail: the header's level and pages (details, muscles), then its day with its activities and supersets. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Clearing the delegate keeps the next test from using this test's WorkManager.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    @Test
    public void theHeaderPagesTheMusclesAndTheDayShowsItsSupersetAsOneRow() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes activities = ActivityRoutes.of(server);
        // Each activity gets its own muscle string, giving three distinct groups in all.
        activities.addDefinition(ActivityScreens.definition(901, "Squats", 1, null, null, "legs_quads"));
        activities.addDefinition(ActivityScreens.definition(902, "Lunges", 1, null, null, "legs_glutes"));
        activities.addDefinition(ActivityScreens.definition(903, "Plank", 1, null, null, "abs_all"));
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Leg day", 3, 1, false, new long[]{901, 902, 903});
        // the login sync that the sign-up starts ends before the test runs the full sync
        AppStartTest.useOwnWorkManager();
        Activity access = AccessTest.signUp("lea@example.org", "secret-6");
        // The login sync ends first, so it cannot run alongside the full sync below.
        AppStartTest.waitForSyncs();
        PlanSyncTest.runFullSync();
        String plan;
        // Rows without a timestamp belong to the plan rather than to a dated day; the plan's local
        // id is read from the squats row.
        try (android.database.Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(
                "SELECT plan_definition_local_id FROM actinst WHERE actdefid = 901 AND timestamp IS NULL", null)) {
            assertTrue(cursor.moveToFirst());
            plan = cursor.getString(0);
        }
        // the workout links its squats to the next activity: the two form a superset
        Virtuagym.db.getWritableDatabase().execSQL("UPDATE actinst SET linked_to_next_in_order = 1 WHERE actdefid = 901"
                + " AND plan_definition_local_id = ?", new Object[]{plan});

        ComponentFactories.createActivityComponent((androidx.fragment.app.FragmentActivity) access).appNavigator()
                .openWorkoutDetail(Long.parseLong(plan), Timestamp.today());
        // The navigator only starts the activity; the test builds it from that intent.
        Intent open = shadowOf(access).getNextStartedActivity();
        WorkoutDetailActivity detail = Robolectric.buildActivity(WorkoutDetailActivity.class, open).setup().get();
        AccessTest.waitFor(() -> texts(detail).contains("Plank"));
        // Runs pending main looper work before the texts are read.
        ShadowLooper.idleMainLooper();

        List<String> texts = texts(detail);
        // The linked squats and lunges show as one row, with their names on two lines.
        assertTrue(texts.toString(), texts.contains("Squats\nLunges"));
        assertTrue(texts.toString(), texts.contains("Plank") && texts.stream().anyMatch(text -> text.startsWith("Day 1")));
        assertTrue(texts.toString(), texts.contains(detail.getString(R.string.difficulty_beginner)));
        ViewPager pager = detail.findViewById(R.id.view_pager);
        TitledPagerAdapter pages = (TitledPagerAdapter) pager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals(detail.getString(R.string.muscles), pages.getPageTitle(1).toString());
        // Three muscle groups, one for each activity.
        List<?> muscles = ((MuscleGroupsFragment) pages.getItem(1)).muscleGroupWeights;
        assertEquals(3, muscles.size());
    }

    /** What the screen shows, with the list laid out tall enough for all its rows. */
    private static List<String> texts(Activity activity) {
        // Measures the list at exactly 1080 px wide and 20000 px tall, then lays it out, so every
        // row is bound and not only those that fit on the screen.
        View list = activity.findViewById(R.id.workout_days);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return AppStartTest.visibleTexts(activity.getWindow().getDecorView());
    }
}
