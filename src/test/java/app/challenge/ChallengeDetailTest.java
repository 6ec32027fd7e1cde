/*
 * Drives the club's challenges from the home screen: the explore tab's challenges card, the
 * overview grid with its search, and the detail screen with its join button and tabs. Each test
 * seeds the backend through the route helpers, joins and opens home, then moves between screens by
 * clicking views and opening the next started screen with ActivityScreens.next. Lists are measured
 * and laid out by hand so their children exist to be read or clicked. Every check that depends on
 * loading waits with AccessTest.waitFor.
 */
package app.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.adapter.AdapterItem;
import app.challenge.activity.view.ActivityFragment;
import app.challenge.leaderboard.RankedUser;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import app.start.AppStartTest;
import app.ui.adapter.AdapterDelegates;
import backend.HomeRoutes;
import backend.ProgressRoutes;
import backend.SocialRoutes;
import app.stream.model.StreamItem;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.virtuagym.structure.presentation.widget.labeledimage.LabeledImageView;
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import challenge.overview.model.ChallengeItem;

/**
 * The challenges of the member's club (the explore tab's challenges card): the overview's grid (joined
 * ones first, search) opens a challenge; a challenge opened from the card is joined, which puts the member in its ranking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChallengeDetailTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void aJoinedChallengeRanksTheMember() throws Exception {
        // 9000 is used as a person id with progress 4 on this challenge, and the test later
        // expects that person first in the ranking.
        long challengeId = HomeRoutes.of(servers.backend).addChallenge(HomeScreenTest.CLUB_ID, "Ten runs", "Run ten times", 10);
        ProgressRoutes.of(servers.backend).setChallengeProgress(challengeId, 9000, 4);
        ChallengeDetailActivity screen = openDetail(exploreTab(HomeScreenTest.joinAndOpenHome("cleo@example.org"), "Ten runs"), "Ten runs");
        View join = screen.findViewById(R.id.join_challenge_button);
        assertEquals("Ten runs", screen.getSupportActionBar().getTitle());

        // Joining hides the join button. The ranking on the pager's page at index 1 is then
        // expected to list both participants.
        join.performClick();
        AccessTest.waitFor(() -> join.getVisibility() == View.GONE);
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        AccessTest.waitFor(() -> rankedUsers(screen).size() == 2);
        // The participant with existing progress is first and the member second, and the member's
        // distance is expected to be 2.
        assertEquals(9000, rankedUsers(screen).get(0).getPersonId());
        assertEquals(App.settings.getUserId(), rankedUsers(screen).get(1).getPersonId());
        assertEquals(2, rankedUsers(screen).get(1).getDistance());
    }

    @Test
    public void theOverviewListsJoinedChallengesFirstAndSearches() throws Exception {
        HomeRoutes.of(servers.backend).addChallenge(HomeScreenTest.CLUB_ID, "Ten runs", "Run ten times", 10);
        long rowing = HomeRoutes.of(servers.backend).addChallenge(HomeScreenTest.CLUB_ID, "Row a marathon", "42 km on the rower", 30);
        HomeActivity home = HomeScreenTest.joinAndOpenHome("dana@example.org");
        // The member gets progress on the rowing challenge after joining, which the overview then
        // shows as joined.
        ProgressRoutes.of(servers.backend).setChallengeProgress(rowing, App.settings.getUserId(), 12);
        // the challenges card's "show all" opens the overview
        HomeActivity explore = exploreTab(home, "Row a marathon");
        explore.findViewById(R.id.challenges).findViewById(R.id.top_button).performClick();
        AccessTest.waitFor(() -> shadowOf(explore).peekNextStartedActivity() != null);
        ChallengeOverviewActivity screen = ActivityScreens.next(explore, ChallengeOverviewActivity.class);
        // Two challenges give four adapter items, with the joined rowing challenge at position 1.
        AccessTest.waitFor(() -> screen.adapter.getItemCount() == 4);
        assertEquals("Row a marathon", ((ChallengeItem) screen.adapter.getItem(1)).getChallenge().name);
        assertTrue(((ChallengeItem) screen.adapter.getItem(1)).getChallenge().isJoined);

        ((FixedSearchBar) screen.findViewById(R.id.search_bar)).setInput("runs");
        AccessTest.waitFor(() -> screen.adapter.getItemCount() == 1);
        RecyclerView grid = screen.findViewById(R.id.list);
        // A measure spec of 0 is UNSPECIFIED, so the grid sizes itself; the layout then places its
        // children in a 1080 × 1920 box.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        // The detail is started with the whole Challenge as a serializable extra, and its name is
        // read here.
        assertEquals("Ten runs", ((app.challenge.mapper.Challenge) shadowOf(screen).getNextStartedActivity()
                .getSerializableExtra(ChallengeDetailActivity.EXTRA_CHALLENGE)).name);
    }

    @Test
    public void theActivityTabShowsTheParticipantsPostsOnceJoined() throws Exception {
        // Another challenge of the club first, so this one's id is not the one the other tests showed
        // (the challenge relay keeps the last challenge shown).
        HomeRoutes.of(servers.backend).addChallenge(HomeScreenTest.CLUB_ID, "Row a marathon", "42 km on the rower", 30);
        long challengeId = HomeRoutes.of(servers.backend).addChallenge(HomeScreenTest.CLUB_ID, "Ten runs", "Run ten times", 10);
        // A second account with progress on this challenge, the one whose posts fill the activity
        // tab.
        int bob = servers.backend.addAccount("bob@example.org", "pw", "Bob Baker");
        ProgressRoutes.of(servers.backend).setChallengeProgress(challengeId, bob, 4);
        // Posts are added 1 to 11 in order, so "Run 11" is the newest and the eleventh post falls
        // past the first page.
        for (int i = 1; i <= 11; i++) {
            SocialRoutes.of(servers.backend).addPost("bob@example.org", "Run " + i);
        }
        ChallengeDetailActivity screen = openDetail(exploreTab(HomeScreenTest.joinAndOpenHome("erin@example.org"), "Ten runs"), "Ten runs");
        View join = screen.findViewById(R.id.join_challenge_button);
        ViewPager pager = screen.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        // Before joining, the activity tab shows its not-joined text.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(activityTab(screen).getView())
                .contains(screen.getString(R.string.challenge_activity_not_joined)));

        join.performClick();
        AccessTest.waitFor(() -> join.getVisibility() == View.GONE);
        // Selects the activity tab again after joining, then waits on it.
        pager.setCurrentItem(2);
        // The first page holds ten posts, newest first; the list laid out to its end loads the next.
        AccessTest.waitFor(() -> {
            // The list is measured and laid out exactly on every poll, so each pass can reach the
            // end of the list. The wait ends once all 11 posts are loaded.
            RecyclerView list = activityTab(screen).getView().findViewById(R.id.list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getAdapter().getItemCount() == 11;
        });
        List<? extends AdapterItem> items = ((AdapterDelegates) ((RecyclerView) activityTab(screen).getView().findViewById(R.id.list)).getAdapter()).items;
        // Newest first: position 0 is post 11 and position 10 is post 1.
        assertEquals("Run 11", ((StreamItem) items.get(0)).rentaTor.getMessage());
        assertEquals("Run 1", ((StreamItem) items.get(10)).rentaTor.getMessage());
    }

    @Test
    public void aCompleteGoalWithoutAUnitShowsItsGoalInPercent() throws Exception {
        long challengeId = HomeRoutes.of(servers.backend).addChallenge(HomeScreenTest.CLUB_ID, "Full marks", "Reach your goal", 10);
        // A goal of type "complete" with value 100 and an empty unit.
        HomeRoutes.of(servers.backend).setChallengeGoal(challengeId, "complete", 100, "");
        // the overview's grid hands the detail the whole challenge
        HomeActivity explore = exploreTab(HomeScreenTest.joinAndOpenHome("fay@example.org"), "Full marks");
        explore.findViewById(R.id.challenges).findViewById(R.id.top_button).performClick();
        AccessTest.waitFor(() -> shadowOf(explore).peekNextStartedActivity() != null);
        ChallengeOverviewActivity overview = ActivityScreens.next(explore, ChallengeOverviewActivity.class);
        RecyclerView grid = overview.findViewById(R.id.list);
        AccessTest.waitFor(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            // clickable returns null until a clickable view with this text exists, so the grid is
            // laid out again on every try.
            return HomeScreenTest.clickable(grid, "Full marks") != null;
        });
        HomeScreenTest.clickable(grid, "Full marks").performClick();
        ChallengeDetailActivity screen = ActivityScreens.next(overview, ChallengeDetailActivity.class);

        AccessTest.waitFor(() -> screen.findViewById(R.id.goal) != null);
        LabeledImageView goal = screen.findViewById(R.id.goal);
        assertEquals(View.VISIBLE, goal.getVisibility());
        // With no unit, the value reads "100%" and the label is the percent string resource.
        assertEquals("100%", goal.getValue().toString());
        assertEquals(screen.getString(R.string.percent_text), goal.getLabel().toString());
    }

    /** Opens the home screen's explore tab, once its challenges card shows the challenge. */
    private static HomeActivity exploreTab(HomeActivity home, String challenge) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        AccessTest.waitFor(() -> home.findViewById(R.id.challenges) != null
                && AppStartTest.visibleTexts(home.findViewById(R.id.challenges)).contains(challenge));
        return home;
    }

    /** Taps the challenge on the explore tab's challenges card and opens its detail, once it offers to join. */
    private static ChallengeDetailActivity openDetail(HomeActivity home, String name) throws Exception {
        HomeScreenTest.clickable(home.findViewById(R.id.challenges), name).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ChallengeDetailActivity screen = ActivityScreens.next(home, ChallengeDetailActivity.class);
        // Callers get the detail screen only after its join button is visible, that is, with the
        // challenge loaded and not yet joined.
        AccessTest.waitFor(() -> screen.findViewById(R.id.join_challenge_button).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The shown challenge's activity tab. */
    private static ActivityFragment activityTab(ChallengeDetailActivity screen) {
        // Takes the first ActivityFragment that is added and has a view. It throws AssertionError,
        // failing the test, when none does.
        for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityFragment && fragment.getView() != null && fragment.isAdded()) {
                return (ActivityFragment) fragment;
            }
        }
        throw new AssertionError("no activity tab");
    }

    private static List<RankedUser> rankedUsers(ChallengeDetailActivity screen) {
        // Collects RankedUser items, in page order, from every pager page whose list has an
        // adapter, skipping other items. The result is empty until one loads, which the waits
        // above rely on.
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
