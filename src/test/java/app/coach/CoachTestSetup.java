package app.coach;

import static app.access.AccessTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.access.AccessTest;
import app.coach.home.CoachHomeActivity;
import app.elritec.ElriTecTable;
import app.elritec.detail.ElriTecDetailActivity;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.CoachRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The coach tests' set-up (a test rule): a coach signed up on the stand-in before each test, the
 * stand-in stopped after it; the coach home and a client's detail.
 */
public final class CoachTestSetup extends ExternalResource {

    public static final String COACH = "coach@example.org";

    public ClubBackendServer server;
    public CoachRoutes routes;

    @Override
    protected void before() throws Exception {
        server = AppStartTest.startBackend();
        routes = CoachRoutes.of(server);
        AccessTest.signUp(COACH, "secret-7");
        // The client table belongs to the coaching build (a build resource flag); this build makes it here.
        new ElriTecTable().onCreate(Virtuagym.db.getWritableDatabase());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Ada Lovelace becomes the coach's client; her member id. */
    public long addAda() throws Exception {
        return routes.addClient(COACH, 1, "ada@example.org", "Ada", "Lovelace");
    }

    public static List<String> texts(Activity activity) {
        return AppStartTest.visibleTexts(activity.getWindow().getDecorView());
    }

    public static RecyclerView clientList(Activity home) {
        return home.findViewById(R.id.coach_client_list);
    }

    /** The coach home, once its client list shows the given number of clients. */
    public static Activity openHome(int clients) throws Exception {
        Activity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        waitFor(() -> clientList(home).getAdapter() != null && clientList(home).getAdapter().getItemCount() == clients);
        return home;
    }

    /** Taps the home's first client and opens the client detail it starts. */
    public static ActivityController<ElriTecDetailActivity> openFirstClient(Activity home) {
        clientList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        return Robolectric.buildActivity(ElriTecDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }
}
