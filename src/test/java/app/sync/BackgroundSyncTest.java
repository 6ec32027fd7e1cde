/*
 * Runs the sync back from the background directly on the test thread against the club backend,
 * after a signed-up member's own login sync has ended. The test stores an activity on the server,
 * calls doWork, then checks the local activity table for the server's id and the sync's stored
 * timestamp.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.actinst.schema.ActInstTable;
import app.db.lorvatra.SyncStatusHelper;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFromBackgroundSyncWorker;

/** The sync back from the background (the home screen starts it) reads the activities logged on another device. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Undoes useOwnWorkManager, so later tests get the shared WorkManager again.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void theSyncBackFromTheBackgroundStoresTheServersActivitiesAndStampsItself() throws Exception {
        // startBackend sets the debug flag that stopServer resets.
        server = AppStartTest.startBackend();
        // the login sync that the sign-up starts ends before the test runs its own
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp("bea@example.org", "secret-5");
        // Lets the login sync end so its writes don't mix with the worker's.
        AppStartTest.waitForSyncs();
        // The returned id is the one the local row for activity definition 66 must hold after the
        // sync.
        long onServer = server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 66)
                .put("kcal", 70).put("timestamp", 1_700_000_000L).put("reps", new org.json.JSONArray().put(15)));
        // Taken before the worker runs, so the stored stamp must be at or after it.
        long before = System.currentTimeMillis();

        // Empty input, no tags, attempt 0, and an executor that runs tasks at once on the calling
        // thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // doWork is called directly, so the sync finishes before the asserts.
        assertEquals(ListenableWorker.Result.success(),
                new FitnessFromBackgroundSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        assertEquals(String.valueOf(onServer), DatabaseUtils.stringForQuery(Virtuagym.db.getReadableDatabase(), "SELECT "
                + ActInstTable.actInstIdColumn + " FROM " + ActInstTable.tableName + " WHERE " + ActInstTable.actDefIdColumn + " = ?",
                new String[]{"66"}));
        // The worker must record its own sync time under FROM_BACKGROUND_SYNC.
        assertTrue(SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.FROM_BACKGROUND_SYNC).getMillis() >= before);
    }
}
