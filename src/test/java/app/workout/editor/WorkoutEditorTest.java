/*
 * Signs up, syncs a three-activity plan and opens the editor on it through the app navigator. The
 * test renames the plan, selects and removes the first activity, then selects and links the other
 * two and saves. It checks the plan rows in the local database. Last, it runs the background sync
 * worker directly and waits until the plan is no longer dirty and has a server id.
 */
package app.workout.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.access.AccessTest;
import app.activity.strength.ComponentFactories;
import app.res.ids.ViewIds;
import app.start.AppStartTest;
import app.sync.plan.PlanSyncTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import backend.WorkoutsRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessToBackgroundSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;

/**
 * The workout editor, opened on a synced workout: renamed, one activity removed and the other two
 * linked, it is stored as the member's own workout, which the next sync sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WorkoutEditorTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    /**
     * The editor's activity list; its child count is the number of rows laid out.
     */
    private static RecyclerView rows(Activity editor) {
        return editor.findViewById(R.id.list);
    }

    /**
     * Ticks the selection checkbox on one row; removing and linking act on the ticked rows.
     */
    private static void check(Activity editor, int row) throws InterruptedException {
        rows(editor).getChildAt(row).findViewById(ViewIds.linked_activities_checkbox).performClick();
        AccessTest.waitFor(() -> true);
    }

    @Test
    public void renameRemoveAndLinkActivitiesThenTheWorkoutIsStoredAndSynced() throws Exception {
        server = AppStartTest.startBackend();
        // the login sync that the sign-up starts ends before the test runs the full sync
        AppStartTest.useOwnWorkManager();
        Activity access = AccessTest.signUp("edda@example.org", "secret-8");
        AppStartTest.waitForSyncs();
        // Leg day has one day with activities 101, 102 and 103.
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Leg day", 3, 1, false, new long[]{101, 102, 103});
        PlanSyncTest.runFullSync();
        // string returns text, so the id is parsed back to a long.
        long localId = Long.parseLong(string("SELECT _id FROM plan WHERE name = 'Leg day'"));

        ComponentFactories.createActivityComponent((androidx.fragment.app.FragmentActivity) access).appNavigator()
                .openWorkoutEditor(localId, Timestamp.today(), null, null, false);
        Intent open = shadowOf(access).getNextStartedActivity();
        WorkoutEditorActivity editor = Robolectric.buildActivity(WorkoutEditorActivity.class, open).setup().get();
        // Waits for all three activities to show before editing.
        AccessTest.waitFor(() -> rows(editor).getChildCount() == 3);
        assertEquals("Leg day", ((EditText) editor.findViewById(R.id.workout_name)).getText().toString());

        ((EditText) editor.findViewById(R.id.workout_name)).setText("Leg day light");
        // Removing the ticked first row, 101, leaves two rows.
        check(editor, 0);
        editor.findViewById(R.id.remove_selected_button).performClick();
        AccessTest.waitFor(() -> rows(editor).getChildCount() == 2);
        // Both remaining rows are ticked, then linked into one superset row.
        check(editor, 0);
        check(editor, 1);
        editor.findViewById(R.id.link_selected_button).performClick();
        AccessTest.waitFor(() -> rows(editor).getChildCount() == 1);
        editor.findViewById(R.id.save_button).performClick();
        AccessTest.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        String plan = "(SELECT _id FROM plan WHERE name = 'Leg day light')";
        // The saved plan is dirty and the member's own, giving "1:1".
        assertEquals("1:1", string("SELECT dirty || ':' || is_mine FROM plan WHERE _id = " + plan));
        // Lists the plan's activities in ord order, each with a plus when linked to the next: 101
        // is gone and 102 links to 103, so the result is "102+,103".
        assertEquals("102+,103", string("SELECT GROUP_CONCAT(actdefid || CASE linked_to_next_in_order WHEN 1 THEN '+' ELSE '' END, ',')"
                + " FROM (SELECT * FROM actinst WHERE plan_definition_local_id = " + plan + " ORDER BY ord)"));

        // the sync to the background sends the plans made on the phone
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // doWork is called directly, not scheduled through WorkManager.
        new FitnessToBackgroundSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
        // dirty 0 means the sync has sent the plan.
        AccessTest.waitFor(() -> "0".equals(string("SELECT dirty FROM plan WHERE name = 'Leg day light'")));
        // String.valueOf turns a NULL planid into "null", so this checks that the server gave the
        // plan an id.
        assertFalse(string("SELECT planid FROM plan WHERE name = 'Leg day light'").equals("null"));
    }

    /**
     * Returns the first column of the first row as text, or "null" for a NULL value.
     */
    static String string(String sql) {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(sql, null)) {
            cursor.moveToFirst();
            return String.valueOf(cursor.getString(0));
        }
    }
}
