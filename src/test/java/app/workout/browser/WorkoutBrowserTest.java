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
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.access.AccessTest;
import app.activity.strength.ComponentFactories;
import app.settings.App;
import app.start.AppStartTest;
import app.sync.plan.PlanSyncTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import backend.WorkoutsRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;

/** The workout browser: the synced workouts, searched; one opened and added to the plan shows in the diary. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutBrowserTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void browseSearchOpenAndAddToPlanThenSeeItInTheDiary() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AccessTest.signUp("ben@example.org", "secret-8");
        int userId = App.settings.getUserId();
        WorkoutsRoutes routes = WorkoutsRoutes.of(server);
        routes.addPlanDefinition(null, "Full body", 3, 1, false, new long[]{101, 102}, new long[]{103});
        routes.addPlanDefinition(null, "Core blast", 3, 1, false, new long[]{104});
        PlanSyncTest.runFullSync();

        ComponentFactories.createActivityComponent((androidx.fragment.app.FragmentActivity) access).appNavigator().openWorkoutBrowser(Timestamp.today(), null);
        Intent open = shadowOf(access).getNextStartedActivity();
        WorkoutActivity browser = Robolectric.buildActivity(WorkoutActivity.class, open).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Full body") && AppStartTest.visibleText(browser).contains("Core blast"));

        // typing filters the workouts by name
        ((EditText) browser.findViewById(R.id.search)).setText("core");
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Core blast") && !AppStartTest.visibleText(browser).contains("Full body"));
        browser.findViewById(R.id.clear_filter).performClick();
        ((EditText) browser.findViewById(R.id.search)).setText("full");
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Full body") && !AppStartTest.visibleText(browser).contains("Core blast"));

        View card = browser.findViewById(R.id.card);
        card.performClick();
        Intent detailIntent = shadowOf(browser).getNextStartedActivity();
        assertEquals(WorkoutDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        WorkoutDetailActivity detail = Robolectric.buildActivity(WorkoutDetailActivity.class, detailIntent).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(detail).contains("Day 2"));

        detail.findViewById(R.id.secondary_button).performClick();
        AccessTest.waitFor(detail::isFinishing);
        assertEquals("3 activities planned on 2 days", "2:3", string("SELECT COUNT(DISTINCT timestamp / 86400000) || ':' || COUNT(*)"
                + " FROM actinst WHERE planinst_local_id = (SELECT MAX(_id) FROM plan_instance) AND dirty = 1"));

        PlanSyncTest.runFullSync();
        assertEquals(1, routes.findPlanInstances(userId).size());
        assertFalse(string("SELECT plan_inst_id FROM plan_instance WHERE dirty = 0").isEmpty());

        ComponentFactories.createActivityComponent((androidx.fragment.app.FragmentActivity) access).appNavigator().onResult(Timestamp.today());
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, shadowOf(access).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(diary).contains("Full body"));
    }

    @Test
    public void aProWorkoutShowsTheProDialogToAMemberWithoutProAndStaysClosed() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AccessTest.signUp("pia@example.org", "secret-8");
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Pro power", 3, 1, true, new long[]{101});
        PlanSyncTest.runFullSync();
        ComponentFactories.createActivityComponent((androidx.fragment.app.FragmentActivity) access).appNavigator().openWorkoutBrowser(Timestamp.today(), null);
        WorkoutActivity browser = Robolectric.buildActivity(WorkoutActivity.class, shadowOf(access).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Pro power"));

        ((EditText) browser.findViewById(R.id.search)).setText("pro");
        AccessTest.waitFor(() -> browser.findViewById(R.id.card) != null && AppStartTest.visibleText(browser).contains("Pro power"));
        browser.findViewById(R.id.card).performClick();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(browser.getString(R.string.pro_features_summary)));
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    static String string(String sql) {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(sql, null)) {
            assertTrue(sql, cursor.moveToFirst());
            return String.valueOf(cursor.getString(0));
        }
    }
}
