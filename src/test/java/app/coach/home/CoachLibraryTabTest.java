/*
 * Drives the coach home to check the library tab. Three clients are added to the backend routes
 * and the home is opened with 3. The second bottom-navigation item is then clicked, and the test
 * waits for the library header and the three-client limit text. It then presses the activities
 * card's button, checks that the browser was started for a result, and answers it with an amount
 * of users so the home's toast can be checked.
 */
package app.coach.home;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.coach.CoachTestSetup;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;

/** The coach home's library tab: the client limit warning, the tab tip, the browser and its assigned activities. */
@RunWith(RobolectricTestRunner.class)
public class CoachLibraryTabTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void theLibraryWarnsAtTheClientLimitAndReportsTheActivitiesTheBrowserAssigned() throws Exception {
        for (String name : Arrays.asList("Ada", "Bob", "Cy")) {
            coach.routes.addClient(COACH, 1, name.toLowerCase() + "@example.org", name, "Client");
        }
        CoachHomeActivity home = (CoachHomeActivity) openHome(3);
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        // waitFor polls both conditions together, so the tab switch and the load of the warning
        // text must both be done before the browser button is pressed.
        waitFor(() -> texts(home).contains("Your library")
                && texts(home).stream().anyMatch(text -> text.contains("maximum of 3 clients")));

        home.findViewById(R.id.activities_card).findViewById(R.id.library_card_button).performClick();
        // getNextStartedActivityForResult takes the recorded start off the queue; its intent is
        // reused below as the request that receiveResult answers.
        Intent browser = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ActivityBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The result carries 2 in extra_amount_of_users and the toast below quotes 2, so the home
        // must take the number from this extra rather than from the three clients it lists.
        shadowOf(home).receiveResult(browser, Activity.RESULT_OK, new Intent().putExtra("extra_amount_of_users", 2));
        // Idling the main looper runs the work the result posted, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Activities assigned to 2 clients", ShadowToast.getTextOfLatestToast());
    }
}
