/*
 * Robolectric tests of a member profile reached through the member search.
 * openProfileFoundBySearch signs up, types a query and opens the first result's profile. One test
 * follows the member, checks the backend and the follower count, then comments on the post and
 * likes the comment in its detail. The other opens the profile picture in the zoom screen and uses
 * reflection on Picasso's request objects to read which URL was requested. Each test starts its
 * own backend, which the After method stops.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.access.AccessTest;
import app.res.color.ViewIds;
import app.settings.Prefs;
import app.social.search.SocialSearchTest;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.SocialRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;

/**
 * A member found by the member search (the home screen's menu) opens on their profile, where the user follows them and sees
 * their posts in their stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class UserProfileTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    /**
     * Checks all visible texts in the whole window, not just one list.
     */
    private static boolean shows(Activity activity, String text) {
        return AppStartTest.visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Signs up, searches the member by name and opens the profile the search result leads to. */
    public static Activity openProfileFoundBySearch(String query, String name) throws Exception {
        // Always signs up the same account, so each test that calls it needs a fresh backend.
        Activity search = SocialSearchTest.openSearch(AccessTest.signUpToHome("ann@example.org", "secret-1"));
        ((EditText) search.findViewById(ViewIds.search)).setText(query);
        AccessTest.waitFor(() -> shows(search, name));
        // Taps the first child of the members list, so the query must put the wanted member first.
        SocialSearchTest.members(search).getChildAt(0).performClick();
        AccessTest.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent profile = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(UserProfileActivity.class, profile).setup().get();
    }

    @Test
    public void followAMemberFoundBySearchAndSeeTheirPost() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        SocialRoutes social = SocialRoutes.of(server);
        int post = social.addPost("bob@example.org", "Ran 10k this morning");

        Activity profile = openProfileFoundBySearch("bob", "Bob Baker");
        // Waiting for both the post and the Follow label means the profile and its stream have
        // loaded before the tap.
        AccessTest.waitFor(() -> shows(profile, "Ran 10k this morning") && shows(profile, "Follow"));

        profile.findViewById(R.id.follow_button).performClick();
        // The follow is confirmed on the backend before the unfollow button is awaited; the
        // follower count then reads 1.
        AccessTest.waitFor(() -> social.follows("ann@example.org", "bob@example.org"));
        AccessTest.waitFor(() -> profile.findViewById(R.id.unfollow_button).getVisibility() == View.VISIBLE);
        assertEquals("1", ((android.widget.TextView) profile.findViewById(R.id.number_of_folowers)).getText().toString());
        assertTrue(shows(profile, "Following"));

        // The post's comment area opens it with its comments: an empty comment is refused, a comment is sent and liked.
        profile.findViewById(R.id.comment_touch_area).performClick();
        Activity detail = Robolectric.buildActivity(StreamItemDetailActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) detail.findViewById(R.id.send_comment_text)).setText("   ");
        detail.findViewById(R.id.send_comment_button).performClick();
        // After blank text, a send button that is still clickable is taken as the sign that
        // nothing was sent; the real comment below is then counted on the backend as exactly one.
        assertTrue("a blank comment is not sent", detail.findViewById(R.id.send_comment_button).isClickable());
        ((EditText) detail.findViewById(R.id.send_comment_text)).setText("Well done");
        detail.findViewById(R.id.send_comment_button).performClick();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(detail.findViewById(R.id.list)).contains("Well done"));
        assertEquals(1, server.findComments("social_update", post).size());
        detail.findViewById(R.id.like_touch_area).performClick();
        // The like lands on the first stored comment of the post, whose nr_likes must reach 1.
        AccessTest.waitFor(() -> server.findComments("social_update", post).get(0).optInt("nr_likes") == 1);
    }

    @Test
    public void profilePictureOpensLargeThroughTheImageLoader() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        // Gives the stored account an image file name, so the profile shows a picture to tap.
        server.findAccount("bob@example.org").put("image_url", "bob.jpg");

        Activity profile = openProfileFoundBySearch("bob", "Bob Baker");
        AccessTest.waitFor(() -> shows(profile, "Follow"));
        profile.findViewById(R.id.user_profile_image).performClick();
        ImageZoomActivity zoom = Robolectric.buildActivity(ImageZoomActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // The picture the loader was asked for: the zoom size of the member's picture.
        java.lang.reflect.Field data = com.squareup.picasso.RequestCreator.class.getDeclaredField("data");
        data.setAccessible(true);
        java.lang.reflect.Field uri = com.squareup.picasso.Request.Builder.class.getDeclaredField("uri");
        uri.setAccessible(true);
        // Expected: the static hostname, then /thumb/stream/imagexl/, then the file name, so
        // bob.jpg ends up at .../thumb/stream/imagexl/bob.jpg.
        assertEquals(zoom.imageLoader.urlConfig.getStaticHostname() + "/thumb/stream/imagexl/bob.jpg",
                String.valueOf(uri.get(data.get(zoom.imageLoader.lastRequest.request))));
    }
}
