/*
 * Signs up, creates groups on the backend server and stores a stale joined group directly in the
 * fitgroup table. It then runs the joined-groups sync worker on the test thread. It checks the
 * announcements published on SyncBus, the GROUPS sync block count, and the table's rows
 * afterwards. The @After method clears the WorkManager delegate, turns Prefs.debugBuild off and
 * stops the server.
 */
package app.groups.sync;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.access.AccessTest;
import app.db.lorvatra.SyncStatusHelper;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.sync.ActivityCountType;
import app.sync.SyncBus;
import app.sync.SyncState;
import backend.ClubBackendServer;
import rx.Subscription;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessJoinedGroupsSyncWorker;

/** After sign-up the joined-groups sync worker replaces the stored joined groups with the server's. */
@RunWith(RobolectricTestRunner.class)
public class JoinedGroupsSyncTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // This clears the delegate that useOwnWorkManager installs, so later tests do not share
        // it.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void syncWorkerStoresTheGroupsTheMemberJoined() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        // the syncs that the sign-up starts (the login sync) end before the worker's announcements are listened to
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp("eve@example.org", "secret-3");
        AppStartTest.waitForSyncs();
        int runners = server.addGroup("Evening runners", "eve@example.org", "bob@example.org");
        // Only the other account joins this group, so it must not be stored as joined.
        server.addGroup("Morning swimmers", "bob@example.org");
        // a group stored as joined that the member has left since
        ContentValues left = new ContentValues();
        left.put("group_id", 99);
        left.put("name", "Old club");
        left.put("joined", 1);
        // Group 99 is stored as joined with no member count; the server has no such group.
        Virtuagym.db.getWritableDatabase().insert("fitgroup", null, left);
        // The GROUPS sync block count is read before the worker runs, so the assertion below can
        // expect it to be one higher.
        long syncs = SyncStatusHelper.findByType(ActivityCountType.GROUPS).getSyncBlockCount();

        List<SyncState> published = new ArrayList<>();
        // Every published state is collected until the unsubscribe right after the worker, so
        // later announcements are not counted.
        Subscription subscription = SyncBus.syncStateSubject.subscribe(published::add);
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(),
                new FitnessJoinedGroupsSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        subscription.unsubscribe();

        // The worker announces exactly one state, GROUPS.
        assertEquals(Collections.singletonList(ActivityCountType.GROUPS), published);
        assertEquals(syncs + 1, SyncStatusHelper.findByType(ActivityCountType.GROUPS).getSyncBlockCount());
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(
                "SELECT group_id, name, nr_members, joined FROM fitgroup ORDER BY group_id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getInt(0) + " " + cursor.getString(1) + " " + cursor.getInt(2) + " " + cursor.getInt(3));
            }
        }
        // The joined group is stored with its 2 members and joined set to 1. The left group 99 is
        // kept but reads 0 members and joined 0. The group the member never joined has no row.
        assertEquals(java.util.Arrays.asList(runners + " Evening runners 2 1", "99 Old club 0 0"), rows);
    }
}
