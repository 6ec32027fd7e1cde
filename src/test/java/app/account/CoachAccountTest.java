/*
 * Checks the coach home's account tab and the settings log-out through the app's real screens. The
 * `CoachTestSetup` rule supplies the backend and the coach account, and `openHome` gives the home
 * activity. The first test opens the account tab, then uses the avatar and the navigation cards to
 * reach the coach's profile and checks the coach id it carries against the backend. The second
 * test logs out through the settings and logs back in on the coaching access screen with the
 * coach's address.
 */
package app.account;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.coach.CoachTestSetup;
import app.coach.access.CoachingAccessActivity;
import app.coach.home.CoachHomeActivity;
import app.settings.App;
import app.start.AppStartTest;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachdetail.view.CoachDetailActivity;

/**
 * The coach home's account tab shows the account navigation cards; "My coach profile" loads the
 * coach's own profile from the coaches of the club that the login sync stored for the coach and
 * opens it as a coach detail. The home's title-bar menu opens the settings, whose log-out leads to
 * the coaching access screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachAccountTest {

    /**
     * A rule field, so JUnit runs its setup and teardown around every test; the tests read its
     * `server`.
     */
    @Rule
    public final CoachTestSetup coach = new CoachTestSetup(true);

    @Test
    public void theAccountTabOpensTheCoachsOwnProfile() throws Exception {
        CoachHomeActivity home = (CoachHomeActivity) openHome(0);
        // the bottom bar's Account tab, tapped as a coach taps it
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // The tab's cards load asynchronously, so the test polls until all four titles are shown.
        waitFor(() -> texts(home).containsAll(Arrays.asList("Coach membership", "My coach profile", "Feedback", "FAQ")));
        // The profile card's avatar opens the coach's own profile.
        home.findViewById(R.id.user_profile_image).performClick();
        // Taking the profile intent off the queue matters: the later peek then only sees the
        // intent from the card tap.
        assertEquals(UserProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Walks a fixed view path: the account card, its content view, that view's first child,
        // then its second child, which must be the list of cards. Any change to the card's layout
        // breaks this chain with a cast error or a null.
        RecyclerView cards = (RecyclerView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.account_navigation_card)
                .findViewById(app.res.ids.ViewIds.content)).getChildAt(0)).getChildAt(1);

        // The card at index 1 is tapped; the assertions that follow require it to open the coach
        // detail.
        cards.getChildAt(1).performClick();
        // Loading the coach's profile is asynchronous, so the test waits for the started screen.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CoachDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the backend id as a long; the int from the account widens for
        // the comparison.
        assertEquals(coach.server.findAccount(COACH).optInt("id"), detail.getLongExtra("extra_coach_id", 0L));
        // the profile the registration sent: the coach's name and business
        Activity profile = Robolectric.buildActivity(CoachDetailActivity.class, detail).setup().get();
        // The detail screen loads its content after setup, so the test polls for the two texts
        // from the registered profile.
        waitFor(() -> texts(profile).containsAll(Arrays.asList("Cora Stone", "Stone Fitness")));
    }

    @Test
    public void theHomesMenuOpensTheSettingsWhereTheCoachLogsOutAndInAgain() throws Exception {
        Activity home = openHome(0);
        // Waits for the syncs that the login started to end before the settings flow begins.
        AppStartTest.waitForSyncs();
        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.logout_settings).performClick();
        // Log-out asks for confirmation in a dialog, and the positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(CoachingAccessActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(App.settings.isLoggedIn());

        Activity access = Robolectric.buildActivity(CoachingAccessActivity.class, next).setup().get();
        // The login button is tapped before the fields are filled; the primary button then sends
        // the credentials.
        access.findViewById(R.id.login_button).performClick();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText(COACH);
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-7");
        access.findViewById(R.id.primary_button).performClick();
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        assertEquals(CoachHomeActivity.class.getName(), shadowOf(access).getNextStartedActivity().getComponent().getClassName());
        // The app's stored email must be the coach's address, so the session belongs to the
        // account that just logged in.
        assertEquals(COACH, App.settings.getEmail());
    }
}
