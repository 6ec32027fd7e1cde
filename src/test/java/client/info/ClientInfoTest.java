/*
 * A coach-side Robolectric test driven by the CoachTestSetup rule, which seeds one client and
 * opens the coach home. The test opens the first client's detail and moves its pager to the info
 * page. It taps the second info card, which launches the address editor, builds the editor from
 * the recorded intent, fills three of its fields and saves. Pausing and resuming the detail makes
 * it show the joined address. The disconnect button and its confirm dialog then finish the detail
 * and leave the coach with no clients on the server.
 */
package client.info;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.openFirstClient;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.coach.CoachTestSetup;
import app.android.mobile.structure.presentation.screen.coach.client.edit.details.AddressActivity;
import app.elritec.detail.ElriTecDetailActivity;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A coach opens a client's info page from the client detail: the cards show the client's name and
 * prompt for the missing address, the address card opens the address editor whose saved address
 * the page then shows, and disconnecting the client ends the coaching on the stand-in and closes
 * the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientInfoTest {

    /**
     * Supplies the backend, the signed-in coach and the route helpers used below.
     */
    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void aCoachEditsAClientsAddressAndDisconnectsTheClient() throws Exception {
        coach.addAda();
        // The detail controller is kept so that its lifecycle can be driven again after the editor
        // saves.
        ActivityController<ElriTecDetailActivity> detailController = openFirstClient(openHome(1));
        Activity detail = detailController.get();
        ((ViewPager) detail.findViewById(R.id.client_pager)).setCurrentItem(1, false);
        // The info page fills after the pager switch, so the test waits for both the client's name
        // and the missing-address prompt.
        waitFor(() -> texts(detail).contains("Ada Lovelace") && texts(detail).contains("Add an address"));

        // The card list is the first child of the content view inside the info cards container.
        RecyclerView cards = (RecyclerView) ((android.view.ViewGroup) detail.findViewById(R.id.client_info_cards)
                .findViewById(app.res.ids.ViewIds.content)).getChildAt(0);
        // Tapping the card at position 1 opens the address editor, as the next assertion checks.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), open.getComponent().getClassName());

        Activity address = Robolectric.buildActivity(AddressActivity.class, open).setup().get();
        // Children 0, 2 and 3 get the three values that make up the joined address text; child 1
        // stays empty.
        LinearLayout fields = address.findViewById(R.id.client_details_fields);
        ((EditText) fields.getChildAt(0)).setText("Main Street 1");
        ((EditText) fields.getChildAt(2)).setText("1234");
        ((EditText) fields.getChildAt(3)).setText("Springfield");
        address.findViewById(R.id.save_client_details).performClick();
        // The test waits until the editor finishes itself after the save click.
        waitFor(address::isFinishing);

        // Pausing and resuming the detail makes it show the saved address, joined as the first
        // value, a comma, then the other two.
        detailController.pause().resume();
        waitFor(() -> texts(detail).contains("Main Street 1, 1234 Springfield"));

        detail.findViewById(R.id.disconnect_client_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming disconnects the client and closes the detail; the server's client list for
        // the coach must then be empty.
        waitFor(detail::isFinishing);
        assertEquals(Collections.emptyList(), coach.routes.clientEmails(COACH));
    }
}
