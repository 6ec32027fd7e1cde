package coach.clients;

import static app.access.AccessTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.access.AccessTest;
import app.coach.home.CoachHomeActivity;
import app.dialog.ConfirmDialog;
import app.elritec.ElriTecTable;
import app.elritec.detail.ElriTecDetailActivity;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.CoachRoutes;
import coach.clients.list.ElriTecListFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A coach signed up on the stand-in opens the coach home: its first tab lists the clients the
 * server keeps for the coach; over the client limit a tapped client is unsubscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachClientListTest {

    private static final String COACH = "coach@example.org";

    private ClubBackendServer server;
    private CoachRoutes routes;

    @Before
    public void signUp() throws Exception {
        server = AppStartTest.startBackend();
        routes = CoachRoutes.of(server);
        AccessTest.signUp(COACH, "secret-7");
        // The client table belongs to the coaching build (a build resource flag); this build makes it here.
        new ElriTecTable().onCreate(Virtuagym.db.getWritableDatabase());
    }

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    private static List<String> texts(Activity activity) {
        return AppStartTest.visibleTexts(activity.getWindow().getDecorView());
    }

    private static RecyclerView list(Activity home) {
        return home.findViewById(R.id.coach_client_list);
    }

    @Test
    public void coachHomeListsTheCoachsClientsAndOpensOne() throws Exception {
        routes.addClient(COACH, 1, "ada@example.org", "Ada", "Lovelace");
        routes.addClient(COACH, 1, "bob@example.org", "Bob", "Brown");

        Activity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        waitFor(() -> list(home).getAdapter() != null && list(home).getAdapter().getItemCount() == 2);
        waitFor(() -> texts(home).containsAll(Arrays.asList("Ada Lovelace", "Bob Brown", "Clients (2)")));

        list(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ElriTecDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void overTheClientLimitATappedClientIsUnsubscribed() throws Exception {
        for (String name : Arrays.asList("Ada", "Bob", "Cy", "Dee")) {
            routes.addClient(COACH, 1, name.toLowerCase() + "@example.org", name, "Client");
        }
        Activity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        waitFor(() -> list(home).getAdapter() != null && list(home).getAdapter().getItemCount() == 4);
        waitFor(() -> texts(home).stream().anyMatch(text -> text.contains("maximum of 3 clients")));

        list(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.listener.onConfirm(confirm);

        waitFor(() -> list(home).getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("bob@example.org", "cy@example.org", "dee@example.org"), routes.clientEmails(COACH));
        assertTrue(texts(home).contains("Clients (3)"));
    }
}
