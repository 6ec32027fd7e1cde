package app.social.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;

/** The notification center shows the notifications the sync stored; a pull fetches new ones, and opening marks them seen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void pullShowsTheServersNotificationsAndMarksThemSeen() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("nina@example.org", "secret-7");
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        // The first pull syncs the empty backlog; what comes after it is new.
        center.getPresenter().refreshData();
        AccessTest.waitFor(() -> center.findViewById(R.id.no_content).isShown());

        server.addNotification(App.settings.getUserId(), "Bea started following you", null, "app://profile");
        center.getPresenter().refreshData();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(center.findViewById(R.id.list)).contains("Bea started following you"));
        assertFalse(center.findViewById(R.id.no_content).isShown());
        AccessTest.waitFor(() -> unseenCount() == 0);
    }

    private static int unseenCount() {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT * FROM notification WHERE viewed = 0", null)) {
            return cursor.getCount();
        }
    }
}
