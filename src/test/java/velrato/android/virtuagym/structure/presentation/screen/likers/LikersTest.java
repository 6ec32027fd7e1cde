/*
 * A single Robolectric test seeds a backend with two extra accounts, a post and a profile like. It
 * opens the author's profile and likes the post. It then goes from the post detail's counts line
 * to the post likers screen, and from the profile's likes area to the member likers screen,
 * checking who each screen lists. The After method stops the server and resets the debug flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;

/** The likers screens: who likes a post (from its card's likers line) and who likes a member (from the profile's likes). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class LikersTest {

    /**
     * Started inside the test and stopped in the After method.
     */
    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    /**
     * Reads only the texts visible inside the view with id list, so a name shown elsewhere on the
     * screen does not count.
     */
    private static boolean lists(Activity activity, String name) {
        return AppStartTest.visibleTexts(activity.findViewById(R.id.list)).contains(name);
    }

    @Test
    public void aPostsAndAMembersLikersAreListed() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        server.addAccount("cleo@example.org", "pw", "Cleo Cole");
        SocialRoutes social = SocialRoutes.of(server);
        int post = social.addPost("bob@example.org", "Ran 10k this morning");
        social.likeProfile("cleo@example.org", "bob@example.org");
        Activity profile = StreamCardTest.openProfile("Bob Baker", "Ran 10k this morning");
        // The signed-up user's name as the backend stores it, or "ann" if it has none; this is the
        // liker the post likers screen must list.
        String ann = server.findAccount("ann@example.org").optString("name", "ann");

        profile.findViewById(R.id.like_touch_area).performClick();
        // The like is confirmed on the backend, a count of 1, before the detail opens, so the
        // detail's counts already include it.
        AccessTest.waitFor(() -> social.postLikeCount(post) == 1);
        // The post's detail counts its likes and lists who likes it.
        profile.findViewById(R.id.comment_touch_area).performClick();
        Activity detail = Robolectric.buildActivity(StreamItemDetailActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // The counts string formatted with 1 like and 0 comments must appear in the detail's list.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(detail.findViewById(R.id.list)).contains(detail.getString(R.string.stream_item_detail_counts, 1, 0)));
        detail.findViewById(R.id.counts).performClick();
        Intent postLikers = shadowOf(detail).getNextStartedActivity();
        assertEquals(StreamItemLikersActivity.class.getName(), postLikers.getComponent().getClassName());
        Activity postLikersScreen = Robolectric.buildActivity(StreamItemLikersActivity.class, postLikers).setup().get();
        AccessTest.waitFor(() -> lists(postLikersScreen, ann));

        profile.findViewById(R.id.likes_holder).performClick();
        Intent memberLikers = shadowOf(profile).getNextStartedActivity();
        Activity memberLikersScreen = Robolectric.buildActivity(UserLikersActivity.class, memberLikers).setup().get();
        // The second account liked the author's profile during setup, so it is the name the member
        // likers screen must list.
        AccessTest.waitFor(() -> lists(memberLikersScreen, "Cleo Cole"));
    }
}
