package app.social.search;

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

/** The member search: the typed query finds the club backend's members by name; following only narrows it. */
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
    public void searchShowsTheMembersTheServerFound() throws Exception {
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
    }
}
