/*
 * Walks a coach through adding a client by hand from the coach home. The test saves an empty first
 * name with a malformed e-mail and checks that both errors show and the screen stays open. It then
 * saves complete details, waits for the screen to finish, and checks the backend's client list and
 * activation flag. A second test checks that the toolbar's add item opens the same choice list.
 */
package app.client;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.coach.CoachTestSetup;
import app.elritec.contact.ContactDetailsActivity;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A coach adds a new client from the coach home: the basic info step refuses missing names and a
 * malformed e-mail address, and a complete one adds the client on the stand-in, not activated yet.
 */
@RunWith(RobolectricTestRunner.class)
public class NewClientTest {

    /**
     * Signs a coach up before each test, which is why the new client's member id follows the
     * coach's.
     */
    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void aCoachAddsANewClient() throws Exception {
        Activity home = openHome(0);
        // Position 0 of the add dialog is "New client".
        home.findViewById(R.id.fab_extended).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactDetailsActivity.class.getName(), open.getComponent().getClassName());

        Activity contact = Robolectric.buildActivity(ContactDetailsActivity.class, open).setup().get();
        EditText email = contact.findViewById(R.id.email_field);
        // "grace@" has no domain, and the first name is still empty, so one save must report both
        // errors.
        email.setText("grace@");
        contact.findViewById(R.id.save_client).performClick();
        assertEquals("Please enter a value", String.valueOf(((EditText) contact.findViewById(R.id.first_name_field)).getError()));
        assertEquals("This e-mail address is not valid", String.valueOf(email.getError()));
        // Still open means the failed check saved nothing.
        assertFalse(contact.isFinishing());

        ((EditText) contact.findViewById(R.id.first_name_field)).setText("Grace");
        ((EditText) contact.findViewById(R.id.last_name_field)).setText("Hopper");
        email.setText("grace@example.org");
        contact.findViewById(R.id.save_client).performClick();
        // Saving goes through the backend, so the test polls until the screen closes.
        waitFor(contact::isFinishing);
        // The coach's client e-mails must be exactly the one new address.
        assertEquals(Collections.singletonList("grace@example.org"), coach.routes.clientEmails(COACH));
        // The coach's registration took member id 1000: the new client has the next one.
        assertTrue(coach.routes.client(1001).optBoolean("user_activation_pending"));
    }

    @Test
    public void theToolbarsAddItemOffersTheSameChoice() throws Exception {
        Activity home = openHome(0);
        // Taps the toolbar's add item instead of the floating button.
        shadowOf(home).clickMenuItem(R.id.menu_item_add);
        // Checks the dialog type first, so a warning dialog fails with this message and not a cast
        // error.
        assertTrue("the add options, not a warning", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("New client", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }
}
