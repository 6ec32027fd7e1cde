/*
 * Tests that a full sync uploads heart-rate sessions stored locally and then clears their dirty
 * flag. Each test starts a backend, signs up, stores activities on the server and runs a first
 * full sync so those activities get local rows. It then inserts dirty sessions straight into
 * SQLite and runs a second sync. Finally it polls the server's routes and the local table, because
 * the upload may finish after doWork returns.
 */
package app.heartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import app.actinst.schema.ActInstTable;
import app.access.AccessTest;
import app.db.heartrate.HeartRateSessionTable;
import app.heartrate.data.HeartRateJsonParser;
import app.heartrate.data.HeartRateValue;
import app.settings.App;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import backend.DeviceRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;

/** The full sync sends a heart-rate session stored for a synced activity and marks it clean. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateSessionUploadTest {

    private ClubBackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aSessionOfASyncedActivityIsSentAndMarkedClean() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("beats@example.org", "secret-9");
        AppStartTest.waitForSyncs();
        // The timestamp is in seconds: 1,700,000,000,000 ms divided by 1000 gives 1,700,000,000.
        long remoteId = server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 77)
                .put("kcal", 90).put("timestamp", System.currentTimeMillis() / 1000L));
        // This first sync brings the activity into the local table; storeDirtySession needs that
        // row to find the local id.
        fullSync();

        SQLiteDatabase database = Virtuagym.db.getWritableDatabase();
        // Two values are stored, so the server's copy must parse back to exactly two.
        storeDirtySession(database, remoteId, new HeartRateValue(92, Timestamp.now()), new HeartRateValue(131, Timestamp.now()));
        fullSync();

        AccessTest.waitFor(() -> DeviceRoutes.of(server).heartRateSession("beats@example.org", remoteId) != null);
        // The sent text doubles as the assertion message, and it is parsed back with the same
        // parser that serialized it.
        String sent = String.valueOf(DeviceRoutes.of(server).heartRateSession("beats@example.org", remoteId).opt("heart_rate_values"));
        assertEquals(sent, 2, new HeartRateJsonParser().parses(sent).size());
        // There is only one session row, so the first row's dirty value is that session's; 0 means
        // it was marked clean.
        AccessTest.waitFor(() -> DatabaseUtils.longForQuery(database, "SELECT " + HeartRateSessionTable.dirtyColumn + " FROM "
                + HeartRateSessionTable.tableName, null) == 0);
    }

    @Test
    public void theSessionsOfTwoSyncedActivitiesAreAllSentInOneSync() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("pulses@example.org", "secret-9");
        AppStartTest.waitForSyncs();
        long first = server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 77)
                .put("kcal", 90).put("timestamp", System.currentTimeMillis() / 1000L));
        long second = server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 78)
                .put("kcal", 60).put("timestamp", System.currentTimeMillis() / 1000L));
        fullSync();

        SQLiteDatabase database = Virtuagym.db.getWritableDatabase();
        storeDirtySession(database, first, new HeartRateValue(95, Timestamp.now()));
        storeDirtySession(database, second, new HeartRateValue(95, Timestamp.now()));
        fullSync();

        // Both rows being clean after one sync shows that both sessions went in the same run.
        AccessTest.waitFor(() -> DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM " + HeartRateSessionTable.tableName
                + " WHERE " + HeartRateSessionTable.dirtyColumn + " = 0", null) == 2);
        assertNotNull(DeviceRoutes.of(server).heartRateSession("pulses@example.org", first));
        assertNotNull(DeviceRoutes.of(server).heartRateSession("pulses@example.org", second));
    }

    private static void fullSync() {
        // Runnable::run as the executor runs the worker's background tasks on the calling thread,
        // and doWork is called directly without WorkManager scheduling; its result is ignored.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
    }

    /** Stores a dirty heart-rate session with the values for the activity with the remote id. */
    private static void storeDirtySession(SQLiteDatabase database, long remoteId, HeartRateValue... values) {
        ContentValues session = new ContentValues();
        // longForQuery throws SQLiteDoneException when no row matches, so the activity with this
        // remote id must already be synced locally.
        session.put(HeartRateSessionTable.localIdColumn, DatabaseUtils.longForQuery(database, "SELECT " + ActInstTable.idColumn
                + " FROM " + ActInstTable.tableName + " WHERE " + ActInstTable.actInstIdColumn + " = ?", new String[]{String.valueOf(remoteId)}));
        session.put(HeartRateSessionTable.valuesColumn, new HeartRateJsonParser().serialize(Arrays.asList(values)));
        // Setting dirty to 1 is what marks the session for upload by the next full sync.
        session.put(HeartRateSessionTable.dirtyColumn, 1);
        database.insert(HeartRateSessionTable.tableName, null, session);
    }
}
