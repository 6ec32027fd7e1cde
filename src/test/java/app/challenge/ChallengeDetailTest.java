package app.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.access.AccessTest;
import app.adapter.AdapterItem;
import app.challenge.leaderboard.RankedUser;
import app.explore.events.AppNavigator;
import app.settings.App;
import app.start.AppStartTest;
import app.ui.adapter.AdapterDelegates;
import backend.ClubBackendServer;
import backend.HomeRoutes;
import backend.ProgressRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import challenge.overview.model.ChallengeItem;

/**
 * The challenges of the member's club: the overview's grid (joined ones first, search) opens a
 * challenge; a challenge opened by its id is joined, which puts the member in its ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeDetailTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aJoinedChallengeRanksTheMember() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AccessTest.signUp("cleo@example.org", "secret-8");
        long challengeId = HomeRoutes.of(server).addChallenge(App.settings.getPrimaryClubId(), "Ten runs", "Run ten times", 10);
        ProgressRoutes.of(server).setChallengeProgress(challengeId, 9000, 4);
        AppNavigator navigator = new AppNavigator();
        navigator.activity = access;
        navigator.openChallengeDetail(challengeId);
        ChallengeDetailActivity screen = Robolectric.buildActivity(ChallengeDetailActivity.class,
                shadowOf(access).getNextStartedActivity()).setup().get();
        View join = screen.findViewById(R.id.join_challenge_button);
        AccessTest.waitFor(() -> join.getVisibility() == View.VISIBLE);
        assertEquals("Ten runs", screen.getSupportActionBar().getTitle());

        join.performClick();
        AccessTest.waitFor(() -> join.getVisibility() == View.GONE);
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        AccessTest.waitFor(() -> rankedUsers(screen).size() == 2);
        assertEquals(9000, rankedUsers(screen).get(0).getPersonId());
        assertEquals(App.settings.getUserId(), rankedUsers(screen).get(1).getPersonId());
        assertEquals(2, rankedUsers(screen).get(1).getDistance());
    }

    @Test
    public void theOverviewListsJoinedChallengesFirstAndSearches() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AccessTest.signUp("dana@example.org", "secret-8");
        long clubId = App.settings.getPrimaryClubId();
        HomeRoutes.of(server).addChallenge(clubId, "Ten runs", "Run ten times", 10);
        long rowing = HomeRoutes.of(server).addChallenge(clubId, "Row a marathon", "42 km on the rower", 30);
        ProgressRoutes.of(server).setChallengeProgress(rowing, App.settings.getUserId(), 12);
        AppNavigator navigator = new AppNavigator();
        navigator.activity = access;
        navigator.openChallengeOverview("");
        ChallengeOverviewActivity screen = Robolectric.buildActivity(ChallengeOverviewActivity.class,
                shadowOf(access).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> screen.adapter.getItemCount() == 4);
        assertEquals("Row a marathon", ((ChallengeItem) screen.adapter.getItem(1)).getChallenge().name);
        assertTrue(((ChallengeItem) screen.adapter.getItem(1)).getChallenge().isJoined);

        ((FixedSearchBar) screen.findViewById(R.id.search_bar)).setInput("runs");
        AccessTest.waitFor(() -> screen.adapter.getItemCount() == 1);
        RecyclerView grid = screen.findViewById(R.id.list);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        assertEquals("Ten runs", ((app.challenge.mapper.Challenge) shadowOf(screen).getNextStartedActivity()
                .getSerializableExtra(ChallengeDetailActivity.EXTRA_CHALLENGE)).name);
    }

    private static List<RankedUser> rankedUsers(ChallengeDetailActivity screen) {
        List<RankedUser> users = new ArrayList<>();
        ViewPager pager = screen.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.list);
            if (list != null && list.getAdapter() != null) {
                for (AdapterItem item : ((AdapterDelegates) list.getAdapter()).items) {
                    if (item instanceof RankedUser) {
                        users.add((RankedUser) item);
                    }
                }
            }
        }
        return users;
    }
}
