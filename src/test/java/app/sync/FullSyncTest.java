/*
 * Runs the full sync directly for a member who joined a club, after adding a local activity from
 * the explore tab's walking card and storing another activity on the server. It records every sync
 * state published during the run, then checks that the app-wide state came last, that the server's
 * activity is stored locally with the server's id, and that the server received an activity sent
 * from this device.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.actinst.schema.ActInstTable;
import app.activity.ActivityScreens;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import app.access.AccessTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;

/** The full sync (a pull to refresh) of a club's member reads the activities logged on another device and sends the one added here. */
@RunWith(RobolectricTestRunner.class)
public class FullSyncTest {

    /**
     * Supplies the backend and server settings that joinAndOpenHome signs up against.
     */
    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void fullSyncStoresTheActivitiesOnTheServer() throws Exception {
        ClubBackendServer server = servers.backend;
        HomeActivity home = HomeScreenTest.joinAndOpenHome("finn@example.org");
        // An activity logged on the server for this user, which the sync must bring down with its
        // server id.
        long onServer = server.storeNewActivity(App.settings.getUserId(), new JSONObject().put("act_id", 66)
                .put("kcal", 70).put("timestamp", 1_700_000_000L).put("reps", new org.json.JSONArray().put(15)));
        // the bundled walking added to today from its detail screen (the explore tab's activities card)
        ActivityDetailActivity detail = ActivityScreens.openFromExploreCard(home, "Walking");
        // Waits until the detail has loaded its activity, shown by the bar's title.
        AccessTest.waitFor(() -> "Walking".equals(String.valueOf(detail.getSupportActionBar().getTitle())));
        detail.findViewById(R.id.save_button).performClick();
        // Saving finishes the detail; the wait makes the local activity exist before the sync.
        AccessTest.waitFor(detail::isFinishing);

        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        java.util.List<SyncState> published = new java.util.ArrayList<>();
        // Subscribed before doWork and removed after it, so the list holds exactly the states
        // published during the run.
        rx.Subscription subscription = SyncBus.syncStateSubject.subscribe(published::add);
        assertEquals(ListenableWorker.Result.success(),
                new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        subscription.unsubscribe();
        // Only the last published state is checked, not how many came before.
        assertEquals("the app-wide sync state is published last", ActivityCountType.SYNC, published.get(published.size() - 1));

        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT " + ActInstTable.actInstIdColumn
                + " FROM " + ActInstTable.tableName + " WHERE " + ActInstTable.actDefIdColumn + " = ?", new String[]{"66"})) {
            // Fails if no local activity has definition 66, before the id is read.
            assertTrue(cursor.moveToFirst());
            assertEquals(onServer, cursor.getLong(0));
        }
        // The server's activities for the user must now include one with act_id 9001, sent up by
        // the sync.
        assertTrue(server.findActivities(App.settings.getUserId()).stream().anyMatch(sent -> sent.optInt("act_id") == 9001));
    }
}
