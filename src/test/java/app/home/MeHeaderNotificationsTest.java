/*
 * Robolectric tests of the Me tab's header, run against the backend that the HomeServers rule
 * starts for each test, where joinAndOpenHome signs a member into the club and opens the home
 * screen. The notification tests sync once to take the empty backlog, add a notification on the
 * backend, and sync again. They then click child 3 of the bottom navigation, which is the Me tab,
 * and wait until the header's views are shown before clicking them. Each click only starts an
 * intent, so the next screen is built by hand from the intent that Robolectric recorded, and its
 * content is awaited.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.util.Collections;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.access.AccessTest;
import app.settings.App;
import app.start.AppStartTest;
import app.stream.model.StreamItem;
import backend.SocialRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessNotificationSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;

/** The Me tab's header counts the member's unread notifications, its notification icon opens them (a tapped one opens its deep link), and its picture the member's profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class MeHeaderNotificationsTest {

    /**
     * Before each test the rule starts the backend and the address service. After it, the rule
     * pauses the home controller, clears the proxy properties and stops both servers.
     */
    @Rule
    public final HomeServers servers = new HomeServers();

    /**
     * Runs the notification sync worker's doWork on the calling thread rather than through
     * WorkManager, so the sync is finished when this returns.
     */
    private static void syncNotifications() throws Exception {
        // The parameters carry a fresh id, empty input data and tags, a run attempt count of 0,
        // and an executor that runs each task at once in the caller.
        new FitnessNotificationSyncWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
    }

    @Test
    public void headerCountsTheUnreadNotificationsAndItsIconOpensThem() throws Exception {
        // Signs the member into the club and opens the home screen.
        HomeActivity home = HomeScreenTest.joinAndOpenHome("kim@example.org");
        // The first sync takes the (empty) backlog; what comes after it is new.
        syncNotifications();
        // The notification goes to the signed-in member's id and carries a profile deep link; it
        // is the only one that arrives after the first sync.
        servers.backend.addNotification(App.settings.getUserId(), "Bea started following you", null, "app://profile");
        syncNotifications();

        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // The badge is polled until it exists and is shown, because the Me tab's header is laid
        // out only after the tab switch.
        AccessTest.waitFor(() -> home.findViewById(R.id.notification_badge) != null && home.findViewById(R.id.notification_badge).isShown());
        // One unread notification reached the app after the backlog sync, so the badge reads "1".
        assertEquals("1", ((TextView) home.findViewById(R.id.notification_badge)).getText().toString());

        home.findViewById(R.id.notification_icon).performClick();
        // The icon's click is read back as the intent Robolectric recorded, and the notification
        // center is built from that intent.
        Intent center = shadowOf(home).getNextStartedActivity();
        NotificationCenterActivity shown = Robolectric.buildActivity(NotificationCenterActivity.class, center).setup().get();
        // Polls until the center's list shows the notification's text, which proves the synced
        // notification reached the list.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(shown.findViewById(R.id.list)).contains("Bea started following you"));
    }

    @Test
    public void tappingANotificationOfAPostOpensThePostByItsMessageId() throws Exception {
        HomeActivity home = HomeScreenTest.joinAndOpenHome("kim@example.org");
        syncNotifications();
        // addPost returns the id the backend gave the post, and that id becomes the message_id of
        // the notification's link.
        int messageId = SocialRoutes.of(servers.backend).addPost("kim@example.org", "Leg day done");
        servers.backend.addNotification(App.settings.getUserId(), "Bea commented on your post", null,
                "fitapp://app.fitapp.example/fitness/message?message_id=" + messageId);
        syncNotifications();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // Waits for the icon rather than the badge, since only the click matters here.
        AccessTest.waitFor(() -> home.findViewById(R.id.notification_icon) != null && home.findViewById(R.id.notification_icon).isShown());
        home.findViewById(R.id.notification_icon).performClick();
        NotificationCenterActivity center = Robolectric.buildActivity(NotificationCenterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Polls until the list holds a clickable view with the notification's text, and then
        // clicks that same view.
        AccessTest.waitFor(() -> HomeScreenTest.clickable(center.findViewById(R.id.list), "Bea commented on your post") != null);

        HomeScreenTest.clickable(center.findViewById(R.id.list), "Bea commented on your post").performClick();
        Intent opened = shadowOf(center).getNextStartedActivity();
        // The link's message_id routes to the stream item detail screen, typed as a message and
        // carrying the post's id.
        assertEquals(StreamItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(StreamItem.StreamItemType.MESSAGE, opened.getSerializableExtra("extra_entity_type"));
        // The 0 default makes a missing extra fail, unless the backend's id were itself 0.
        assertEquals(messageId, opened.getIntExtra("extra_entity_id", 0));
        // The tap leaves exactly one local notification row with clicked and dirty both set to 1.
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT * FROM notification WHERE clicked = 1 AND dirty = 1", null)) {
            assertEquals(1, cursor.getCount());
        }
        // Building the detail from the same intent checks that the id leads to the post's text.
        StreamItemDetailActivity detail = Robolectric.buildActivity(StreamItemDetailActivity.class, opened).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(detail.findViewById(R.id.list)).contains("Leg day done"));
    }

    @Test
    public void pictureOpensTheProfileOfAMemberWithNoPostsShowingItsEmptyState() throws Exception {
        // A newly joined member has no posts, which is what the empty state needs.
        HomeActivity home = HomeScreenTest.joinAndOpenHome("nopost@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        AccessTest.waitFor(() -> home.findViewById(R.id.user_profile_image) != null && home.findViewById(R.id.user_profile_image).isShown());

        home.findViewById(R.id.user_profile_image).performClick();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The expected text is resolved from the profile activity's own resources, so it matches
        // whatever the no-posts string holds.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(profile.findViewById(R.id.list)).contains(profile.getString(R.string.user_profile_no_posts)));
    }
}
