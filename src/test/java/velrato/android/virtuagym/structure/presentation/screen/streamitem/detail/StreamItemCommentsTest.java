/*
 * Drives the stream item detail screen end to end under Robolectric against a local club backend.
 * Each test starts the backend, adds an account and a post, opens the poster's profile, and
 * follows the first card's comment area into the detail activity. One test posts a comment, checks
 * the backend's stored copy, reopens the detail to see it reloaded, and then likes it. The other
 * removes a comment on the backend and fires the screen's refresh.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.access.AccessTest;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.stream.StreamCardTest;
import backend.ClubBackendServer;
import backend.SocialRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;

/**
 * A comment posted on the detail screen of a member's post (opened by its card's comment area on their profile) is stored
 * by the club backend and shown, there and when the screen opens again, where liking it stores the like.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class StreamItemCommentsTest {

    /**
     * Set by each test before anything else; stopServer calls stop on it, so every test must
     * assign it.
     */
    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Static flag, reset so its value does not carry into later tests run in the same process.
        Prefs.debugBuild = false;
        server.stop();
    }

    /** The detail that the first post card's comment area opens. */
    private static Activity openDetail(Activity profile) throws InterruptedException {
        // The profile's stream loads asynchronously, so the comment area may not exist yet;
        // waiting keeps findViewById from returning null.
        AccessTest.waitFor(() -> profile.findViewById(R.id.comment_touch_area) != null);
        profile.findViewById(R.id.comment_touch_area).performClick();
        // Robolectric records the started intent instead of launching the activity, so the detail
        // is built by hand from it; setup() runs it through create, start and resume.
        Intent next = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(StreamItemDetailActivity.class, next).setup().get();
    }

    /** Whether the list (the update and its comments) shows the text. */
    private static boolean shows(Activity activity, String text) {
        return AppStartTest.visibleTexts(activity.findViewById(R.id.list)).contains(text);
    }

    @Test
    public void postedCommentIsStoredShownAndLiked() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        int post = SocialRoutes.of(server).addPost("bob@example.org", "Morning class was great");
        Activity profile = StreamCardTest.openProfile("Bob Baker", "Morning class was great");

        Activity detail = openDetail(profile);
        ((EditText) detail.findViewById(R.id.send_comment_text)).setText("See you there");
        detail.findViewById(R.id.send_comment_button).performClick();
        // Waiting for the text first means the post round trip has finished before the backend is
        // queried.
        AccessTest.waitFor(() -> shows(detail, "See you there"));
        // Comments are looked up by entity type and post id; index 0 is the new comment, since the
        // post had none before.
        assertEquals("See you there", server.findComments("social_update", post).get(0).optString("message"));

        // A second detail activity is built from the same profile, so the comment can only appear
        // through a fresh load, not from the first screen's state.
        Activity again = openDetail(profile);
        AccessTest.waitFor(() -> shows(again, "See you there"));
        assertTrue(shows(again, "Morning class was great"));

        again.findViewById(R.id.like_touch_area).performClick();
        // Polls until the backend's first comment for the post reports exactly one like.
        AccessTest.waitFor(() -> server.findComments("social_update", post).get(0).optInt("nr_likes") == 1);
    }
    @Test
    public void aCommentDeletedOnTheServerLeavesOnRefresh() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        int post = SocialRoutes.of(server).addPost("bob@example.org", "Morning class was great");
        // The comment exists before the screen opens, so it arrives with the first load.
        SocialRoutes.of(server).addComment("social_update", post, "bob@example.org", "Who joins tomorrow?");
        Activity detail = openDetail(StreamCardTest.openProfile("Bob Baker", "Morning class was great"));
        AccessTest.waitFor(() -> shows(detail, "Who joins tomorrow?"));

        // Removes the post's comments only on the backend; the screen keeps showing its loaded
        // list until it reloads.
        SocialRoutes.of(server).deleteComments("social_update", post);
        // A pull to refresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(detail.findViewById(R.id.swipe_refresh))).onRefresh();
        // Passes only once the reloaded list no longer contains the deleted text.
        AccessTest.waitFor(() -> !shows(detail, "Who joins tomorrow?"));
    }
}
