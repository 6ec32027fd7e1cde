package app.social.search;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.access.AccessTest;
import app.explore.events.AppNavigator;
import app.res.color.ViewIds;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;

/**
 * The social search against the club backend: the typed query finds its members by name (following
 * only narrows them) and the groups the user may post to.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSearchTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    private static Activity openSearch(Activity from, boolean followingOnly) {
        AppNavigator navigator = new AppNavigator();
        navigator.activity = from;
        navigator.openSearchUsers(followingOnly);
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SearchUsersActivity.class, next).setup().get();
    }

    /** The names in the result list. */
    private static List<String> shown(Activity search) {
        return AppStartTest.visibleTexts(search.findViewById(ViewIds.list));
    }

    @Test
    public void searchShowsTheMembersAndGroupsTheServerFound() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        server.addAccount("bea@example.org", "pw", "Bea Berg");
        server.addAccount("cas@example.org", "pw", "Cas Cole");
        Activity access = AccessTest.signUp("ann@example.org", "secret-1");
        server.follow("ann@example.org", "bea@example.org");

        Activity search = openSearch(access, false);
        ((EditText) search.findViewById(ViewIds.search)).setText("b");
        AccessTest.waitFor(() -> shown(search).equals(Arrays.asList("Bob Baker", "Bea Berg")));

        Activity following = openSearch(access, true);
        AccessTest.waitFor(() -> shown(following).equals(Arrays.asList("Bea Berg")));

        // The groups the user may post to: those the user is a member of.
        server.addGroup("Evening runners", "ann@example.org", "bob@example.org");
        server.addGroup("Morning swimmers", "bob@example.org");
        AppNavigator navigator = new AppNavigator();
        navigator.activity = access;
        navigator.openSocialSearch(true, false);
        Activity groups = Robolectric.buildActivity(SocialSearchActivity.class, shadowOf(access).getNextStartedActivity()).setup().get();
        ((EditText) groups.findViewById(ViewIds.search)).setText("ers");
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(groups.getWindow().getDecorView()).containsAll(Arrays.asList("Evening runners", "2 members")));
        assertFalse(AppStartTest.visibleTexts(groups.getWindow().getDecorView()).contains("Morning swimmers"));
    }
}
