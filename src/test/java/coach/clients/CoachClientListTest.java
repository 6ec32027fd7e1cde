/*
 * Three Robolectric tests of the coach home's client list. Each uses the CoachTestSetup rule to
 * seed clients on the backend before openHome shows them. The first test checks the names, the
 * count header, opening a client's detail and the search filter. The second seeds four clients
 * past a limit of three and confirms the unsubscribe dialog after a tap. The third seeds twelve
 * clients and scrolls until all of them are loaded. The @After hook resets the static
 * Prefs.debugBuild flag after each test.
 */
package coach.clients;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.clientList;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.coach.CoachTestSetup;
import app.dialog.ConfirmDialog;
import app.elritec.detail.ElriTecDetailActivity;
import app.settings.Prefs;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A coach signed up on the stand-in opens the coach home: its first tab lists the clients the
 * server keeps for the coach; over the client limit a tapped client is unsubscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachClientListTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @After
    public void resetDebugBuild() {
        // A static field outlives a single test in the same JVM, so it is set back to false after
        // each one.
        Prefs.debugBuild = false;
    }

    @Test
    public void coachHomeListsTheCoachsClientsAndOpensOne() throws Exception {
        coach.addAda();
        coach.routes.addClient(COACH, 1, "bob@example.org", "Bob", "Brown");

        Activity home = openHome(2);
        // Each client shows as first name and last name joined by a space, and the header counts
        // both clients.
        waitFor(() -> texts(home).containsAll(Arrays.asList("Ada Lovelace", "Bob Brown", "Clients (2)")));

        clientList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row starts the client detail; Robolectric only records the intent, whose
        // target is checked here.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ElriTecDetailActivity.class.getName(), opened.getComponent().getClassName());

        ((EditText) home.findViewById(R.id.search)).setText("bob");
        // Typing "bob" in the search field narrows the list to the one matching client.
        waitFor(() -> clientList(home).getAdapter().getItemCount() == 1 && texts(home).contains("Bob Brown"));
    }

    @Test
    public void overTheClientLimitATappedClientIsUnsubscribed() throws Exception {
        // Four clients put the coach over the three-client limit that the list reports in its
        // text.
        for (String name : Arrays.asList("Ada", "Bob", "Cy", "Dee")) {
            coach.routes.addClient(COACH, 1, name.toLowerCase() + "@example.org", name, "Client");
        }
        Activity home = openHome(4);
        waitFor(() -> texts(home).stream().anyMatch(text -> text.contains("maximum of 3 clients")));

        clientList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap opens a confirm dialog; its listener is called directly to confirm.
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.listener.onConfirm(confirm);

        waitFor(() -> clientList(home).getAdapter().getItemCount() == 3);
        // The tapped first client is removed on the server, leaving the other three in their
        // order.
        assertEquals(Arrays.asList("bob@example.org", "cy@example.org", "dee@example.org"), coach.routes.clientEmails(COACH));
        assertTrue(texts(home).contains("Clients (3)"));
    }

    @Test
    public void scrollingToTheListsEndLoadsTheNextPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Last names are zero-padded to two digits, from 01 to 12.
            coach.routes.addClient(COACH, 1, "client" + i + "@example.org", "Client", String.format("%02d", i));
        }
        Activity home = openHome(10);
        RecyclerView list = clientList(home);
        // Scrolling to position 9 reaches the end of the loaded rows, and the list must then load
        // the rest until all twelve are listed.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
