/*
 * Drives the notification sync worker against a local backend after a sign-up. The server gets two
 * notifications, the worker runs, and the stored rows are read back through the app's notification
 * mapper. Then one notification is deleted and another added on the server, and the worker runs
 * again. Items from the first run must be stored as seen, one arriving afterwards must not be, and
 * the deleted one must leave the table.
 */
package app.sync.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import app.settings.App;
import app.settings.Prefs;
import app.access.AccessTest;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import notificationmapper.NotificationItem;
import notificationmapper.NotificationMapper;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessNotificationSyncWorker;

/** After sign-up the notification sync worker stores the server's notifications; the next run drops the deleted one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSyncTest {

    private ClubBackendServer server;

    /**
     * Prefs.debugBuild is static, so it is reset here to keep it from carrying into the next test.
     */
    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void syncWorkerStoresTheServersNotificationsAndDropsTheDeletedOnes() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("nora@example.org", "secret-5");
        int userId = App.settings.getUserId();
        String welcome = server.addNotification(userId, "Welcome to the club", "https://example.org/w.png", "app://club");
        // This notification passes null for its image.
        String classFull = server.addNotification(userId, "Your class is full", null, "app://schedule");

        assertEquals(ListenableWorker.Result.success(), runWorker());
        List<NotificationItem> stored = storedNotifications();
        assertEquals(2, stored.size());
        // The order checks rely on storedNotifications reading by rowid, so the two rows must have
        // been inserted in the order the server added them.
        assertEquals(welcome, stored.get(0).guid);
        assertEquals(classFull, stored.get(1).guid);
        assertEquals("Welcome to the club", stored.get(0).text);
        assertEquals("app://club", stored.get(0).deeplink);
        assertTrue("the first sync's backlog counts as seen", stored.get(0).seen);

        server.deleteNotification(userId, classFull);
        String later = server.addNotification(userId, "New workout plan", null, "app://plan");
        assertEquals(ListenableWorker.Result.success(), runWorker());
        stored = storedNotifications();
        // Still two rows: the deleted notification is gone and the new one took its place in the
        // count.
        assertEquals(2, stored.size());
        // After the second run the rowid order of the two rows is not fixed by the test, so the
        // new item is picked by guid from either position, and the first-run item only has to be
        // one of the two.
        NotificationItem added = stored.get(0).guid.equals(later) ? stored.get(0) : stored.get(1);
        assertEquals(later, added.guid);
        assertEquals("New workout plan", added.text);
        assertFalse("a notification after the first sync is new", added.seen);
        assertTrue(stored.get(0).guid.equals(welcome) || stored.get(1).guid.equals(welcome));
    }

    private static ListenableWorker.Result runWorker() {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new FitnessNotificationSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
    }

    /** The stored notifications, oldest first, read through the app's notification mapper. */
    private static List<NotificationItem> storedNotifications() throws Exception {
        List<NotificationItem> found = new ArrayList<>();
        NotificationMapper mapper = new NotificationMapper();
        // The try-with-resources closes the cursor even when the mapper throws; ordering by rowid
        // gives insertion order, oldest first.
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(
                "SELECT * FROM notification ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                found.add(mapper.fromCursor(cursor));
            }
        }
        return found;
    }
}
