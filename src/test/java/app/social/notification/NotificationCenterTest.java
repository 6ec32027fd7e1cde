/*
 * Backends come from the HomeServers rule. The first test goes through the home's bottom
 * navigation to the notification icon, builds the center from the started intent, sees its empty
 * state, runs one notification sync, then adds a server notification and refreshes the presenter,
 * expecting it listed and every stored row marked seen. The second test hosts
 * NotificationCenterFragment in a plain activity: refreshData lists the new notification but
 * leaves it unseen until refreshView runs. syncNotifications runs the sync worker inline, and
 * unseenCount counts rows with viewed 0 in the local notification table.
 */
package app.social.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import notification.center.view.NotificationCenterFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessNotificationSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;

/** The notification center (the Me tab's notification icon) shows the notifications the sync stored; a pull fetches new ones, and opening marks them seen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void pullShowsTheServersNotificationsAndMarksThemSeen() throws Exception {
        HomeActivity home = HomeScreenTest.joinAndOpenHome("nina@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        AccessTest.waitFor(() -> home.findViewById(R.id.notification_icon) != null && home.findViewById(R.id.notification_icon).isShown());
        home.findViewById(R.id.notification_icon).performClick();
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The empty state must show before any notification exists.
        AccessTest.waitFor(() -> center.findViewById(R.id.no_content).isShown());
        syncNotifications();

        servers.backend.addNotification(App.settings.getUserId(), "Bea started following you", null, "app://profile");
        // The presenter's refresh is called directly, standing in for the pull gesture.
        center.getPresenter().refreshData();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(center.findViewById(R.id.list)).contains("Bea started following you"));
        assertFalse(center.findViewById(R.id.no_content).isShown());
        AccessTest.waitFor(() -> unseenCount() == 0);
    }

    @Test
    public void tabShowsTheDownloadedNotificationsAndMarksThemSeenOnlyWhileShown() throws Exception {
        ClubBackendServer server = servers.backend;
        AccessTest.signUp("nina@example.org", "secret-7");
        syncNotifications();
        server.addNotification(App.settings.getUserId(), "Bea liked your post", null, "app://profile");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationCenterFragment tab = new NotificationCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.presenter.refreshData();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(tab.getView().findViewById(R.id.list)).contains("Bea liked your post"));
        // refreshData alone lists the notification but leaves its one row unseen.
        assertEquals("a tab in the background leaves them unseen", 1, unseenCount());
        // Only this call marks them seen, driving the count from 1 to 0.
        tab.refreshView();
        AccessTest.waitFor(() -> unseenCount() == 0);
    }

    /** The first sync takes the (empty) backlog; what comes after it is new. */
    private static void syncNotifications() throws Exception {
        // The worker gets a random id, empty input, no tags, run attempt 0 and an executor that
        // runs each task at once on the calling thread; doWork is called directly, so the sync
        // ends before the method returns.
        new FitnessNotificationSyncWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
    }

    private static int unseenCount() {
        // The count is taken from the cursor, which try-with-resources closes.
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT * FROM notification WHERE viewed = 0", null)) {
            return cursor.getCount();
        }
    }
}
