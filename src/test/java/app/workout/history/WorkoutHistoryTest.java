/*
 * An end-to-end Robolectric test of the workout history screen. It starts the local backend, signs
 * a new member up, seeds one plan definition and one plan instance on the server, and runs a full
 * sync so the instance lands in the local plan_instance table. It then inserts a local activity
 * row tied to that instance. It opens the history screen and checks that the row shows the plan
 * name. It removes the plan through the confirm dialog and polls the database until the instance
 * and its activity both carry deleted = 1 and the empty state shows. The server field is shared
 * with the @After hook, which stops the backend after the test.
 */
package app.workout.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.access.AccessTest;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.WorkoutsRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;

/** The workout history (home menu) lists the member's synced plans; removing one marks it and its activities deleted. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutHistoryTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsSyncedPlansAndRemovesOneAfterConfirming() throws Exception {
        server = AppStartTest.startBackend();
        Activity home = AccessTest.signUpToHome("eva@example.org", "secret-7");
        // The server-side instance must belong to the signed-up member, so the user id is read
        // from the app settings after sign-up.
        int userId = App.settings.getUserId();
        WorkoutsRoutes routes = WorkoutsRoutes.of(server);
        // The 101 in this array appears again below as the actdefid of the local activity row.
        long plan = routes.addPlanDefinition(null, "Leg day", 3, 1, false, new long[]{101, 102});
        long instance = routes.addPlanInstance(userId, plan, 1_700_000_000L, 1_702_000_000L);
        // The sync copies the instance into the local database, where the row gets its own local
        // _id next to the server's plan_inst_id.
        app.sync.plan.PlanSyncTest.runFullSync();
        // actinst rows link to a plan through planinst_local_id, so the local _id is looked up
        // rather than reusing the server id.
        String localId = string("SELECT _id FROM plan_instance WHERE plan_inst_id = " + instance);
        // The activity row is inserted directly so the test can check that removing the plan also
        // marks its activities; deleted starts at 0.
        Virtuagym.db.getWritableDatabase().execSQL("INSERT INTO actinst (actdefid, modified, set_type,"
                + " linked_to_next_in_order, planinst_local_id, deleted) VALUES (101, 0, 0, 0, ?, 0)", new Object[]{localId});

        // the home screen's title-bar menu opens the history
        Activity history = AppStartTest.openFromHomeMenu(home, R.string.workout_history_title);
        RecyclerView list = history.findViewById(R.id.list);
        // The adapter fills asynchronously, so the test polls until exactly the one synced plan is
        // listed.
        AccessTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out by hand at a fixed 1080x1920 size creates the row views now, so
        // getChildAt(0) returns the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertTrue(AppStartTest.visibleTexts(row).toString(), AppStartTest.visibleTexts(row).contains("Leg day"));

        row.findViewById(R.id.remove_button).performClick();
        // The remove button only opens a confirmation; nothing is marked until the positive button
        // is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal keeps the row and sets its deleted column to 1, which the helper reads back as
        // the string "1".
        AccessTest.waitFor(() -> "1".equals(string("SELECT deleted FROM plan_instance WHERE plan_inst_id = " + instance)));
        // its activities go with it
        AccessTest.waitFor(() -> "1".equals(string("SELECT deleted FROM actinst WHERE planinst_local_id = " + localId)));
        // With its only plan gone, the history switches to its empty state view.
        AccessTest.waitFor(() -> history.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the first column of the first result row as a string, failing with the SQL as the
     * message when the query returns no row; try-with-resources closes the cursor even when the
     * assertion throws.
     */
    private static String string(String sql) {
        try (android.database.Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(sql, null)) {
            assertTrue(sql, cursor.moveToFirst());
            return cursor.getString(0);
        }
    }
}
