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

import app.access.AccessTest;
import app.explore.events.AppNavigator;
import app.res.ids.ViewIds;
import app.start.AppStartTest;
import app.stream.adapter.StreamItemFactory;
import app.stream.adapter.VideoBinder;
import app.vimeo.VimeoVideoFetcher;
import backend.ClubBackendServer;
import backend.SocialRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;

/**
 * A stream card's Vimeo video: its metadata shows the thumbnail, a tap opens the streaming screen,
 * which binds the player service, plays the video with its media notification and releases it on back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class StreamingVideoTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aStreamCardsVideoPlaysOnTheStreamingScreen() throws Exception {
        server = AppStartTest.startBackend();
        int bob = server.addAccount("bob@example.org", "pw", "Bob Baker");
        SocialRoutes.of(server).addPost("bob@example.org", "My warm-up");
        Activity access = AccessTest.signUp("ann@example.org", "secret-1");
        AppNavigator navigator = new AppNavigator();
        navigator.activity = access;
        navigator.openUserProfile(bob);
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(access).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(profile.getWindow().getDecorView()).contains("My warm-up"));

        View card = profile.findViewById(R.id.comment_touch_area);
        View parent = card;
        while (!(parent instanceof RecyclerView)) {
            parent = (View) parent.getParent();
        }
        StreamItemFactory.ViewHolder holder = (StreamItemFactory.ViewHolder) ((RecyclerView) parent).findContainingViewHolder(card);
        String url = "http://localhost/warm-up.mp4";
        new VideoBinder(holder).invoke(new VimeoVideoFetcher.VideoMetaData(url, "Warm-up", "http://localhost/warm-up.jpg"));
        View thumbnail = holder.itemView.findViewById(ViewIds.video_thumbnail);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        thumbnail.performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(StreamingVideoActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric hands bindService the binder of the real service, bound with the screen's intent.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = VideoPlayerService.Companion.createIntent(app, url, "Warm-up");
        IBinder binder = Robolectric.buildService(VideoPlayerService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoPlayerService.class), binder);
        Activity screen = Robolectric.buildActivity(StreamingVideoActivity.class, open).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        ExoPlayer player = (ExoPlayer) ((PlayerView) screen.findViewById(R.id.exoplayer)).getPlayer();
        assertTrue(player.isPlaying());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Warm-up", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        screen.onBackPressed();
        assertFalse(player.isPlaying());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
