/*
 * Follows a coach from the account tab into their own coach profile and through its editor. The
 * home's third bottom tab is opened, and a nested child of the account navigation card is clicked
 * to start the profile detail. The toolbar's edit action must start the editor for a result with
 * request code 12. After job title, bio, a skill and a product are filled in and saved, the test
 * reads what the backend route stored and hands the editor's result back to the detail. It then
 * checks that the detail shows the new title and draws the product price inside its row. Native
 * graphics mode backs that final drawing-rectangle check.
 */
package app.coach.profile;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.coach.CoachTestSetup;
import app.coach.home.CoachHomeActivity;
import app.settings.App;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachdetail.view.CoachDetailActivity;

/** The coach's own profile (Account, "My coach profile") has an edit action: the editor's changes are sent and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoachProfileEditorTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup(true);

    @Test
    public void theCoachEditsTheirOwnProfileFromItsDetail() throws Exception {
        CoachHomeActivity home = (CoachHomeActivity) openHome(0);
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // The account tab's content appears asynchronously, so the test waits for its text before
        // walking into the card's view tree.
        waitFor(() -> texts(home).contains("My coach profile"));
        ((ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.account_navigation_card).findViewById(app.res.ids.ViewIds.content))
                .getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
        // The click starts the detail asynchronously; peek leaves the intent queued so the next
        // line can take it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        CoachDetailActivity detail = Robolectric.buildActivity(CoachDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // the toolbar's edit action opens the editor on the profile shown
        waitFor(() -> ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_edit) != null);
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_edit, 0);
        ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        // The editor must be started with request code 12; receiveResult below answers this same
        // intent.
        assertEquals(12, opened.requestCode);
        CoachProfileActivity editor = Robolectric.buildActivity(CoachProfileActivity.class, opened.intent).setup().get();
        EditText jobTitle = editor.findViewById(R.id.job_title);
        // The editor opens filled from the profile shown, so the job title is already non-empty
        // before it is overwritten.
        assertFalse(jobTitle.getText().toString().isEmpty());

        jobTitle.setText("Strength coach");
        ((EditText) editor.findViewById(R.id.bio)).setText("Ten years of lifting.");
        ((CheckBox) editor.findViewById(R.id.skills_holder).findViewWithTag(app.data.coachprofile.CoachSkill.MUSCLE_GAIN)).setChecked(true);
        ((EditText) editor.findViewById(R.id.input_product_name)).setText("Intro session");
        ((EditText) editor.findViewById(R.id.input_product_price)).setText("25");
        // Clicking the add holder turns the two product inputs into a row in the products
        // container; the row must exist before saving for the product to be sent.
        editor.findViewById(R.id.add_product_holder).performClick();
        assertEquals("Intro session", ((TextView) ((ViewGroup) editor.findViewById(R.id.my_products_container)).getChildAt(0)
                .findViewById(R.id.product_name)).getText().toString());
        editor.findViewById(R.id.save_button).performClick();
        // The backend assertions below only hold once saving is done, which the editor signals by
        // finishing.
        waitFor(editor::isFinishing);

        // the stand-in holds what was sent; the detail shows the saved profile
        JSONObject stored = coach.routes.coachProfile(App.settings.getPrimaryClubId(), COACH);
        assertEquals("Strength coach", stored.getString("job_title"));
        assertEquals("Ten years of lifting.", stored.getString("bio"));
        // The checked skill is sent by its lowercase key, as a one-element JSON array.
        assertEquals("[\"muscle_gain\"]", stored.getJSONArray("skills").toString());
        assertEquals("Intro session", stored.getJSONArray("products").getJSONObject(0).getString("name"));
        // The detail gets the result intent the editor set, and must reload its profile from it.
        shadowOf(detail).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> "Strength coach".equals(((TextView) detail.findViewById(R.id.coach_profession)).getText().toString()));
        // its products card draws each product's price inside the product's row
        ViewGroup row = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.product_list)).getChildAt(0);
        // A row's height stays 0 until layout runs, so the geometry check waits until the row is
        // measured.
        waitFor(() -> row.getHeight() > 0);
        TextView price = row.findViewById(R.id.product_price);
        assertTrue(price.isShown() && price.getText().toString().contains("25"));
        Rect inRow = new Rect();
        price.getDrawingRect(inRow);
        // The price's drawing rectangle is mapped into the row's coordinates; a bottom no greater
        // than the row height means the price is not cut off below the row.
        row.offsetDescendantRectToMyCoords(price, inRow);
        assertTrue(inRow.bottom <= row.getHeight());
    }
}
