package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.access.AccessTest;
import app.start.AppStartTest;
import app.priderel.bus.PrideRelState;
import backend.AccountRoutes;
import backend.HomeRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.PrideRelActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The club finder's list, opened from the home screen's menu: the clubs that offer the services looked for; a chosen club's footer slides up and the list comes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ClubFinderTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void finderListsTheClubsAndShowsAChosenOneInItsFooter() throws Exception {
        AccountRoutes.of(servers.backend).addClub(501L, new JSONObject().put("name", "Pool Palace"));
        AccountRoutes.of(servers.backend).addClub(502L, new JSONObject().put("name", "Dry Gym"));
        HomeRoutes.of(servers.backend).addClubService(501L, "pool", "pool.png", "Pool", true);
        HomeRoutes.of(servers.backend).addClubService(502L, "pool", "pool.png", "Pool", false);
        HomeActivity home = HomeScreenTest.joinAndOpenHome("ada@example.org");
        PrideRelActivity finder = (PrideRelActivity) AppStartTest.openFromHomeMenu(home, R.string.club_finder_title);

        // Opened from the menu it looks for no service yet: every club.
        AccessTest.waitFor(() -> HomeScreenTest.texts(finder).containsAll(java.util.Arrays.asList("Pool Palace", "Dry Gym")));
        settle();
        assertEquals(2, PrideRelState.getInstance().state);

        HomeScreenTest.clickable(finder.findViewById(R.id.club_finder_list), "Pool Palace").performClick();
        settle();
        View footer = finder.findViewById(R.id.club_finder_item_footer_container);
        assertEquals(0f, footer.getTranslationY(), 0.1f);
        assertTrue(HomeScreenTest.texts(finder).contains("Pool Palace") && finder.findViewById(R.id.club_finder_list_button).isShown());

        // The list button brings the list back and the footer down.
        finder.findViewById(R.id.club_finder_list_button).performClick();
        settle();
        assertEquals(2, PrideRelState.getInstance().state);
        assertEquals(footer.getHeight(), footer.getTranslationY(), 0.1f);
        assertFalse(finder.findViewById(R.id.club_finder_list_button).isShown());
    }

    /** Lets the finder's animations run to their end. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
