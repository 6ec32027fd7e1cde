/*
 * Follows a group message's video from the group overview to its player screen under Robolectric.
 * The test seeds a group with two messages on a local backend, one carrying a YouTube id and one a
 * Vimeo id. It opens the overview, taps the group and builds the detail from the recorded intent.
 * The YouTube card's thumbnail must start the YouTube screen with its id. The Vimeo card is handed
 * metadata, and its screen, built with a prepared service binder, must play, post a titled
 * notification, stop and clear it on back, and leave no binding once destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.access.AccessTest;
import app.group.GroupTestSetUp;
import app.home.HomeScreenTest;
import app.res.ids.ViewIds;
import app.start.AppStartTest;
import app.stream.adapter.StreamItemFactory;
import app.stream.adapter.VideoBinder;
import app.vimeo.VimeoVideoFetcher;
import backend.SocialRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.youtube.YoutubeVideoActivity;

/**
 * A group message's video, on its card in the group detail (a group tapped on the overview): a
 * YouTube one shows its thumbnail, which opens the YouTube screen; a Vimeo one, with its metadata,
 * opens the streaming screen, which binds the player service, plays the video with its media
 * notification and releases it on back, unbinding the service when the screen is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class StreamingVideoTest {

    /**
     * Created in the test; stopServer calls stop on it, so each test must assign it.
     */
    private GroupTestSetUp setUp;

    @After
    public void stopServer() throws Exception {
        setUp.stop();
    }

    @Test
    public void aGroupMessagesVideoOpensItsScreen() throws Exception {
        setUp = new GroupTestSetUp();
        // addGroup returns the new group's id, which the messages below are attached to.
        int runners = setUp.server.addGroup("Evening runners", "gus@example.org", "bob@example.org");
        // The returned message is changed afterwards to carry the video id that the card reads.
        SocialRoutes.of(setUp.server).addGroupMessage(runners, "bob@example.org", "My warm-up").put("vimeo_video_id", "76979871");
        SocialRoutes.of(setUp.server).addGroupMessage(runners, "bob@example.org", "My cool-down").put("youtube_video_id", "yt-cool-down");
        GroupOverviewActivity overview = setUp.openGroupOverview();
        // The overview loads asynchronously; the group's row is only clickable once the list
        // arrives.
        AccessTest.waitFor(() -> HomeScreenTest.clickable(overview.findViewById(R.id.list), "Evening runners") != null);
        HomeScreenTest.clickable(overview.findViewById(R.id.list), "Evening runners").performClick();
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(ViewIds.list);
        // Both cards must be bound before card() searches, since it only looks at attached
        // children.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(list).containsAll(Arrays.asList("My warm-up", "My cool-down")));

        // The YouTube card shows its thumbnail without any metadata lookup.
        View youtube = card(list, "My cool-down").itemView.findViewById(ViewIds.video_thumbnail);
        assertEquals(View.VISIBLE, youtube.getVisibility());
        youtube.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(YoutubeVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("yt-cool-down", opened.getStringExtra("extra_video_id"));

        // Vimeo's host can't be reached here, so the card's binder is handed the metadata.
        StreamItemFactory.ViewHolder holder = card(list, "My warm-up");
        // Localhost URLs keep the test off the network.
        String url = "http://localhost/warm-up.mp4";
        // Calling invoke directly sets the holder up as a finished metadata fetch would, which
        // makes the thumbnail visible.
        new VideoBinder(holder).invoke(new VimeoVideoFetcher.VideoMetaData(url, "Warm-up", "http://localhost/warm-up.jpg"));
        View thumbnail = holder.itemView.findViewById(ViewIds.video_thumbnail);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        thumbnail.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(StreamingVideoActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric hands bindService the binder of the real service, bound with the screen's intent.
        Application app = RuntimeEnvironment.getApplication();
        // Same createIntent as the screen uses, so the service is created with this URL and title.
        Intent bind = VideoPlayerService.Companion.createIntent(app, url, "Warm-up");
        // The service is created and bound once by hand; its binder is what the screen receives.
        IBinder binder = Robolectric.buildService(VideoPlayerService.class, bind).create().get().onBind(bind);
        // Registers that binder so the screen's bindService for this component connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoPlayerService.class), binder);
        org.robolectric.android.controller.ActivityController<StreamingVideoActivity> controller =
                Robolectric.buildActivity(StreamingVideoActivity.class, open).setup();
        Activity screen = controller.get();
        // Runs the main looper's pending tasks, including the service connection callback, so the
        // player exists before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        ExoPlayer player = (ExoPlayer) ((PlayerView) screen.findViewById(R.id.exoplayer)).getPlayer();
        assertTrue(player.isPlaying());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on the playback notification being the only one posted.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Warm-up", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Back both stops playback and removes the notification while the activity still exists.
        screen.onBackPressed();
        assertFalse(player.isPlaying());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The finished screen, once destroyed, leaves no binding to the player service.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /**
     * Searches attached children only; the tall h1500dp qualifier helps keep both cards laid out
     * at once.
     */
    private static StreamItemFactory.ViewHolder card(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStartTest.visibleTexts(list.getChildAt(i)).contains(text)) {
                return (StreamItemFactory.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            }
        }
        // Naming the missing text makes a layout failure readable in the test output.
        throw new AssertionError("no card shows " + text);
    }
}
