/*
 * Checks a post's card on a member's profile against the club backend. The test adds an account
 * and a post, opens that member's profile through the member search, then likes and unlikes the
 * post, opens its author, and blocks the author from the card's menu, checking the server's like
 * count, the started intent and the list. The static helpers are for reuse by other tests; the
 * @After stops the server and turns off the debug flag that startBackend switched on.
 */
package app.stream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import app.access.AccessTest;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.SocialRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.UserProfileTest;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;

/** A post's card in a member's stream: liked and unliked, its author opened, and its author blocked from its menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class StreamCardTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    /** Signs up and opens the profile of the member with this name, found by the member search, once it shows the text. */
    public static Activity openProfile(String name, String shows) throws Exception {
        // The name is both the search query and the name tapped in the results.
        Activity profile = UserProfileTest.openProfileFoundBySearch(name, name);
        // Waits until the list shows the text, so the post card exists before the test uses it.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(profile.findViewById(R.id.list)).contains(shows));
        return profile;
    }

    /** The first post card of the profile's list (the header above has its own name view). */
    public static View card(Activity profile) {
        ViewGroup list = profile.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only a post card has a like area, so the header row is skipped.
            if (list.getChildAt(i).findViewById(R.id.like_touch_area) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no post card shown");
    }

    @Test
    public void cardLikesAndUnlikesOpensItsAuthorAndBlocksThem() throws Exception {
        server = AppStartTest.startBackend();
        // Bob's id is kept to compare with the author intent's extra.
        int bob = server.addAccount("bob@example.org", "pw", "Bob Baker");
        SocialRoutes social = SocialRoutes.of(server);
        // The post's id lets the test read its like count from the server.
        int post = social.addPost("bob@example.org", "Ran 10k this morning");
        Activity profile = openProfile("Bob Baker", "Ran 10k this morning");

        // The first like area in the profile belongs to the card; each click is confirmed on the
        // server before the next, so the second click unlikes.
        profile.findViewById(R.id.like_touch_area).performClick();
        AccessTest.waitFor(() -> social.postLikeCount(post) == 1);
        profile.findViewById(R.id.like_touch_area).performClick();
        AccessTest.waitFor(() -> social.postLikeCount(post) == 0);

        View card = card(profile);
        card.findViewById(R.id.username).performClick();
        Intent author = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), author.getComponent().getClassName());
        // The default 0 makes the check fail if the intent carries no user id.
        assertEquals(bob, author.getIntExtra("extra_user_id", 0));

        card.findViewById(R.id.menu_icon).performClick();
        // The popup menu the menu icon opened; its first item must be the block action.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(profile.getString(R.string.social_block_user), menu.getMenu().getItem(0).getTitle().toString());
        // Calls the popup's listener with that item directly instead of tapping a shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // After blocking, the author's post must leave the list.
        AccessTest.waitFor(() -> !AppStartTest.visibleTexts(profile.findViewById(R.id.list)).contains("Ran 10k this morning"));
    }
}
