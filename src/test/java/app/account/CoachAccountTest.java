package app.account;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.coach.CoachTestSetup;
import app.coach.home.CoachHomeActivity;
import app.settings.App;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachdetail.view.CoachDetailActivity;

/**
 * The coach home's account tab shows the account navigation cards; "My coach profile" loads the
 * coach's own profile from the club's coaches on the stand-in and opens it as a coach detail, and
 * says so when the club has no profile of the coach.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachAccountTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void theAccountTabOpensTheCoachsOwnProfile() throws Exception {
        App.settings.preferences.edit().putString("profile.name", "Cora Coach").commit();
        CoachHomeActivity home = (CoachHomeActivity) openHome(0);
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        waitFor(() -> texts(home).containsAll(Arrays.asList("Cora Coach", "Coach membership", "My coach profile", "Feedback", "FAQ")));
        // The profile card's avatar opens the coach's own profile.
        home.findViewById(R.id.user_profile_image).performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        RecyclerView cards = (RecyclerView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.account_navigation_card)
                .findViewById(app.res.ids.ViewIds.content)).getChildAt(0)).getChildAt(1);

        cards.getChildAt(1).performClick();
        waitFor(() -> "Your coach profile could not be loaded.".equals(ShadowToast.getTextOfLatestToast()));

        coach.routes.addCoach(COACH, App.settings.getPrimaryClubId(), "Cora", "Coach", "Personal trainer", "Bio.",
                Collections.emptyList(), Collections.emptyList());
        cards.getChildAt(1).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CoachDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(coach.server.findAccount(COACH).optInt("id"), detail.getLongExtra("extra_coach_id", 0L));
    }
}
