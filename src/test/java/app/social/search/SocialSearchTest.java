package app.social.search;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.access.AccessTest;
import app.res.color.ViewIds;
import app.settings.Prefs;
import app.social.following.ui.FollowingSearchFragment;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The social search, from the home screen's menu, against the club backend: the typed query finds its members by name and its
 * groups (the composer's member picker searches only the followed members: WritePostTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSearchTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    /** The social search that the home screen's menu opens, on its members tab. */
    public static Activity openSearch(Activity home) throws Exception {
        Activity search = AppStartTest.openFromHomeMenu(home, R.string.search);
        ((ViewPager) search.findViewById(ViewIds.pager)).setCurrentItem(0);
        return search;
    }

    /** The members' result list. */
    public static RecyclerView members(Activity search) {
        for (Fragment page : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            if (page instanceof FollowingSearchFragment) {
                return page.requireView().findViewById(ViewIds.list);
            }
        }
        throw new AssertionError("no members page");
    }

    /** The names in the members' result list. */
    public static List<String> shown(Activity search) {
        return AppStartTest.visibleTexts(members(search));
    }

    @Test
    public void searchShowsTheMembersAndGroupsTheServerFound() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        server.addAccount("bea@example.org", "pw", "Bea Berg");
        server.addAccount("cas@example.org", "pw", "Cas Cole");
        Activity home = AccessTest.signUpToHome("ann@example.org", "secret-1");

        Activity search = openSearch(home);
        ((EditText) search.findViewById(ViewIds.search)).setText("b");
        AccessTest.waitFor(() -> shown(search).equals(Arrays.asList("Bob Baker", "Bea Berg")));

        // The groups tab of the same search: every group that holds the text.
        server.addGroup("Evening runners", "ann@example.org", "bob@example.org");
        server.addGroup("Morning swimmers", "bob@example.org");
        Activity groups = AppStartTest.openFromHomeMenu(home, R.string.search);
        ((EditText) groups.findViewById(ViewIds.search)).setText("ers");
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(groups.getWindow().getDecorView()).containsAll(Arrays.asList("Evening runners", "2 members", "Morning swimmers")));
    }
}
