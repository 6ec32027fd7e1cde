/*
 * Runs the activity sync against a local club backend after a real sign-up. An activity inserted
 * locally as dirty and one stored on the server must both end up as synced local rows carrying the
 * server's ids. Two more tests wrap a requester's network executor so that an edit is written
 * locally just as the server answers, and check that the edit is sent on the next pass and not
 * lost. Each test sets the server field; the @After method stops it and resets the debug flag.
 */
package app.activity.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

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
import java.util.List;
import java.util.UUID;

import app.actinst.schema.ActInstTable;
import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.activity.mapping.Activity2;
import app.activity.request.query.ActivityRequester;
import app.api.response.ApiResponse;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.network.request.ApiRequest;
import app.settings.App;
import app.settings.Prefs;
import app.access.AccessTest;
import app.start.AppStartTest;
import app.sync.SyncBus;
import backend.ClubBackendServer;
import rx.Single;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessActivitySyncWorker;

/** After log-in the activity sync worker sends the activity logged here and reads the server's. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySyncTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void syncWorkerSendsTheLocalActivityAndReadsTheServers() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("eve@example.org", "secret-3");
        // Waits for the syncs that sign-up starts, so the worker below runs from a settled state.
        AppStartTest.waitForSyncs();
        int userId = App.settings.getUserId();
        // The server's own activity, definition 77, exists before the worker runs. The returned
        // server id is compared with the local row later.
        long onServer = server.storeNewActivity(userId, new JSONObject().put("act_id", 77).put("kcal", 90)
                .put("timestamp", 1_700_000_000L).put("reps", new org.json.JSONArray().put(12)));

        ActivityJsonModel json = new ActivityJsonModel();
        json.actId = 55;
        json.kcal = 120;
        json.userId = userId;
        json.reps = java.util.Arrays.asList(10, 8);
        json.timestamp = 1_700_000_500L;
        json.timestampEdit = 1_700_000_500L;
        // The JSON model is mapped as the repository maps it for the current settings. The mapped
        // activity is then marked as never uploaded (no remote id) and dirty, so the worker has a
        // new local activity to send.
        Activity2 logged = ActivityRepository.mapperForSettings().fromJsonModel(json);
        logged.remoteId = null;
        logged.dirty = true;
        new ActivityDataMapper().insert(logged).toBlocking().value();

        // Parameters are built by hand with a random id, empty input and tags, run attempt 0, and
        // Runnable::run as the executor, so work handed to it runs on the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // doWork is called directly, not through WorkManager, so the whole sync has finished when
        // it returns.
        ListenableWorker.Result result =
                new FitnessActivitySyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
        assertEquals(ListenableWorker.Result.success(), result);

        List<JSONObject> held = server.findActivities(userId);
        // The server holds two activities: index 0 is the one stored there first, index 1 the one
        // just uploaded.
        assertEquals(2, held.size());
        long sentId = held.get(1).getLong("act_inst_id");
        assertEquals(55, held.get(1).getInt("act_id"));
        assertEquals(120, held.get(1).getInt("kcal"));
        // remoteIdOf reads only rows that are not dirty. Matching ids therefore also show that
        // both local rows are marked synced.
        assertEquals(sentId, remoteIdOf(55));
        assertEquals(onServer, remoteIdOf(77));

        // the next sync reads only what changed on the server since: an activity logged elsewhere
        assertTrue(app.db.lorvatra.SyncStatusHelper.findByType(app.sync.ActivityCountType.ACTIVITY).getSyncBlockCount() > 0);
        // The local id is kept to compare after the second run: an unchanged id means the row
        // stayed in place.
        long localId = localIdOf(55);
        long later = server.storeNewActivity(userId, new JSONObject().put("act_id", 88).put("kcal", 40)
                .put("timestamp", 1_700_001_000L).put("time_based", true).put("time_reps", new org.json.JSONArray().put(60)));
        assertEquals(ListenableWorker.Result.success(),
                new FitnessActivitySyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        assertEquals(later, remoteIdOf(88));
        assertEquals(sentId, remoteIdOf(55));
        assertEquals("the synced row is kept, not cleared and read again", localId, localIdOf(55));
    }

    @Test
    public void anEditMadeWhileTheUpdateIsSentGoesWithTheNextSync() throws Exception {
        int userId = signUp("ola@example.org");
        // The server holds this activity at 60 kcal. The local copy is then stored dirty at 90
        // kcal under the same remote id, so it is sent as an update.
        long onServer = server.storeNewActivity(userId, new JSONObject().put("act_id", 77).put("kcal", 60)
                .put("timestamp", 1_700_000_000L).put("reps", new org.json.JSONArray().put(12)));
        // The task is built so that its steps can be run one at a time, after the requester's
        // executor has been swapped.
        ActivitySyncTask task = ActivitySyncTasks.activitySyncTask(RuntimeEnvironment.getApplication(), new SyncBus());
        // the member changes it again (120 kcal) while its update (90 kcal) is on its way
        editAsAnswered(task.sendUpdatedActivities.activityRequester, storedDirtyActivity(userId, 77, onServer));
        // On the first run the wrapper writes 120 only after the server has taken 90, which is
        // what the server then holds.
        Single.create(task.sendUpdatedActivities).toBlocking().value();
        assertEquals(90, server.findActivities(userId).get(0).getInt("kcal"));
        // the change stays to be sent, and the next sync sends it
        Single.create(task.sendUpdatedActivities).toBlocking().value();
        assertEquals(120, server.findActivities(userId).get(0).getInt("kcal"));
    }

    @Test
    public void anEditMadeAsTheFirstUploadIsAnsweredGoesWithTheNextSync() throws Exception {
        int userId = signUp("ida@example.org");
        ActivitySyncTask task = ActivitySyncTasks.activitySyncTask(RuntimeEnvironment.getApplication(), new SyncBus());
        // the member changes it (120 kcal) as the server answers its first upload (90 kcal)
        editAsAnswered(task.sendUnSyncedActivities.activityRequester, storedDirtyActivity(userId, 66, null));
        Single.create(task.sendUnSyncedActivities).toBlocking().value();
        // the next sync sends the change to the same activity on the server, and posts it not again
        ActivitySyncTasks.dirtyActivitySync(RuntimeEnvironment.getApplication(), new SyncBus()).toBlocking().value();
        List<JSONObject> held = server.findActivities(userId);
        assertEquals(1, held.size());
        assertEquals(120, held.get(0).getInt("kcal"));
    }

    private int signUp(String email) throws Exception {
        // Same start as the first test: it also sets the server field that the @After method
        // stops, and returns the new member's id.
        server = AppStartTest.startBackend();
        AccessTest.signUp(email, "secret-7");
        AppStartTest.waitForSyncs();
        return App.settings.getUserId();
    }

    /** The member's activity of this definition (90 kcal), stored to be synced. */
    private static Activity2 storedDirtyActivity(int userId, int definitionId, Long remoteId) {
        ActivityJsonModel json = new ActivityJsonModel();
        json.actId = definitionId;
        json.kcal = 90;
        json.userId = userId;
        json.reps = java.util.Arrays.asList(12);
        json.timestamp = 1_700_000_000L;
        json.timestampEdit = 1_700_000_100L;
        Activity2 activity = ActivityRepository.mapperForSettings().fromJsonModel(json);
        // Null marks an activity that was never uploaded; a server id marks one to be updated.
        activity.remoteId = remoteId;
        activity.dirty = true;
        // The row is inserted before returning, so the task finds it among the dirty rows.
        new ActivityDataMapper().insert(activity).toBlocking().value();
        return activity;
    }

    /** The member edits the activity (120 kcal) as the first answer to this requester arrives. */
    private static void editAsAnswered(ActivityRequester requester, Activity2 activity) {
        // Keeps the requester's current executor and puts a wrapper in its place that passes every
        // request on to it. The edit runs in doOnSuccess, after each response has arrived.
        ReadOnlyTestAccountInterceptor network = requester.apiRequestExecutor;
        requester.apiRequestExecutor = new ReadOnlyTestAccountInterceptor() {
            @Override
            public Single<ApiResponse> execute(ApiRequest request) {
                return network.execute(request).doOnSuccess(response -> {
                    // This guard makes the edit happen once: on later responses calories is
                    // already 120, so nothing more is written.
                    if (activity.calories != 120) {
                        activity.calories = 120;
                        new ActivityDataMapper().update(activity).toBlocking().value();
                    }
                });
            }
        };
    }

    private static long localIdOf(long definitionId) {
        // Matches rows by definition id through a bound parameter, with no dirty filter, and
        // returns the first row's local id. The test fails if no row matches.
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT " + ActInstTable.idColumn + " FROM "
                + ActInstTable.tableName + " WHERE " + ActInstTable.actDefIdColumn + " = ?", new String[]{String.valueOf(definitionId)})) {
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(0);
        }
    }

    /** The remote id of the stored, synced (not dirty) activity of this definition. */
    private static long remoteIdOf(long definitionId) {
        // Filters on the dirty column being 0 and asserts exactly one row, so a duplicate row or a
        // row still waiting to be sent fails here.
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT " + ActInstTable.actInstIdColumn
                + " FROM " + ActInstTable.tableName + " WHERE " + ActInstTable.actDefIdColumn + " = ? AND "
                + ActInstTable.dirtyColumn + " = 0", new String[]{String.valueOf(definitionId)})) {
            assertTrue("activity " + definitionId + " is stored and synced", cursor.moveToFirst());
            assertEquals(1, cursor.getCount());
            return cursor.getLong(0);
        }
    }
}
