package app.sync;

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
import java.util.UUID;

import app.actinst.schema.ActInstTable;
import app.settings.App;
import app.settings.Prefs;
import app.access.AccessTest;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;

/** The full sync (a pull to refresh) reads the activities the member logged on another device. */
@RunWith(RobolectricTestRunner.class)
public class FullSyncTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void fullSyncStoresTheActivitiesOnTheServer() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("finn@example.org", "secret-7");
        long onServer = server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 66)
                .put("kcal", 70).put("timestamp", 1_700_000_000L).put("reps", new org.json.JSONArray().put(15)));

        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        java.util.List<SyncState> published = new java.util.ArrayList<>();
        rx.Subscription subscription = SyncBus.syncStateSubject.subscribe(published::add);
        assertEquals(ListenableWorker.Result.success(),
                new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        subscription.unsubscribe();
        assertEquals("the app-wide sync state is published last", ActivityCountType.SYNC, published.get(published.size() - 1));

        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT " + ActInstTable.actInstIdColumn
                + " FROM " + ActInstTable.tableName + " WHERE " + ActInstTable.actDefIdColumn + " = ?", new String[]{"66"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals(onServer, cursor.getLong(0));
        }
    }
}
