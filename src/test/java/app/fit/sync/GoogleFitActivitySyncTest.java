/*
 * Runs the fitness full-sync worker over Google Fit data points recorded in ContextHolder, then
 * checks what it stores locally and on the backend server. Each test must call startConnected
 * first. That call starts the server, signs up, waits for the sign-up syncs, grants access and
 * enables the Google Fit connection. record and the walk segment feed ContextHolder, fullSync runs
 * the worker on the test thread, and walks counts the imported rows. The @After method stops the
 * server and resets ContextHolder, which both tests fill.
 */
package app.fit.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.actinst.schema.ActInstTable;
import app.settings.App;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import googlefit.GoogleFitSettings;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;

/** The full sync imports the day's activities tracked with Google Fit once its connection is on. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitActivitySyncTest {

    private ClubBackendServer server;

    @After
    public void stop() {
        server.stop();
        ContextHolder.reset();
    }

    @Test
    public void aWalkComesInWithTheStepsOutsideEveryActivity() throws Exception {
        startConnected();
        // Every time is an offset from the start of today, so all points fall inside the day that
        // the sync reads.
        long hour = 3_600_000L;
        long day = Timestamp.now().startOfDay().getMillis();
        // A half-hour activity segment from one hour to one and a half hours after the day's
        // start; its 1,800,000 ms span is the 1800-second duration checked below.
        DataPoint walk = new DataPoint(DataType.TYPE_ACTIVITY_SEGMENT, day + hour, day + hour + 1_800_000L);
        walk.getValue(Field.FIELD_ACTIVITY).setInt(7);
        ContextHolder.recordDataPoint(walk);
        // These 3000 steps, the 2500 distance and the 150 kcal start one minute into the walk. The
        // 500 steps at three hours lie outside it, yet the expected step total is 3000 + 500 =
        // 3500.
        record(DataType.TYPE_STEP_COUNT_DELTA, day + hour + 60_000L, 3000);
        record(DataType.TYPE_DISTANCE_DELTA, day + hour + 60_000L, 2500f);
        record(DataType.TYPE_CALORIES_EXPENDED, day + hour + 60_000L, 150f);
        record(DataType.TYPE_STEP_COUNT_DELTA, day + 3 * hour, 500);
        androidx.work.ListenableWorker.Result result = fullSync();
        assertEquals(androidx.work.ListenableWorker.Result.success(), result);
        // The row count is polled for before the exact count of one is asserted.
        AccessTest.waitFor(() -> walks() > 0);
        assertEquals(1, walks());

        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT " + ActInstTable.stepsColumn + ", "
                + ActInstTable.kcalColumn + ", " + ActInstTable.distanceColumn + ", " + ActInstTable.durationColumn
                + " FROM " + ActInstTable.tableName + " WHERE " + ActInstTable.actDefIdColumn + " = 161 AND "
                + ActInstTable.externalOriginColumn + " = 'google_fit'", null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(3500, cursor.getInt(0));
            assertEquals(150, cursor.getInt(1));
            // The 2500 distance recorded in the point is read back as 2.5, a factor of 1000.
            assertEquals(2.5f, cursor.getFloat(2), 0.01f);
            assertEquals(1800, cursor.getInt(3));
        }
        // The sync stores the time it read up to, which is at least the start of today.
        assertTrue(App.settings.preferences.getLong("google_fit.last_sync", 0) >= day);

        // The next full sync reads the day again: the walk is updated, here and on the server, not stored twice.
        int user = App.settings.getUserId();
        // The first upload has to reach the server before more steps are added, so the second sync
        // can be seen to update that activity.
        AccessTest.waitFor(() -> server.findActivities(user).size() == 1);
        // A further 1000 steps inside the walk raise its total from 3500 to 4500.
        record(DataType.TYPE_STEP_COUNT_DELTA, day + hour + 120_000L, 1000);
        fullSync();
        AccessTest.waitFor(() -> server.findActivities(user).stream().anyMatch(stored -> stored.optInt("steps") == 4500));
        assertEquals(1, walks());
        assertEquals(1, server.findActivities(user).size());
    }

    @Test
    public void aReadGoogleFitRefusesSwitchesTheConnectionOff() throws Exception {
        startConnected();
        // With access refused, the full sync itself switches the stored connection off.
        ContextHolder.setAccessGranted(false);
        fullSync();
        assertFalse(new GoogleFitSettings().isConnectionEnabled());
    }

    private void startConnected() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("walker@example.org", "secret-8");
        AppStartTest.waitForSyncs();
        ContextHolder.setAccessGranted(true);
        new GoogleFitSettings().enableConnection();
    }

    private static void record(DataType type, long time, float value) {
        // Each point lasts one minute from its start time.
        DataPoint point = new DataPoint(type, time, time + 60_000L);
        if (type == DataType.TYPE_STEP_COUNT_DELTA) {
            // The step-count field holds an int, so the float value is truncated; the other types
            // take floats.
            point.getValue(type.getField()).setInt((int) value);
        } else {
            point.getValue(type.getField()).setFloat(value);
        }
        ContextHolder.recordDataPoint(point);
    }

    private static int walks() {
        // This counts every row whose external origin is google_fit, not only walks.
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT * FROM " + ActInstTable.tableName
                + " WHERE " + ActInstTable.externalOriginColumn + " = 'google_fit'", null)) {
            return cursor.getCount();
        }
    }

    private static androidx.work.ListenableWorker.Result fullSync() {
        // The background executor is Runnable::run, and doWork is called directly. The worker
        // therefore runs on the test thread with no input data and run attempt 0, without
        // WorkManager scheduling it.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
    }
}
