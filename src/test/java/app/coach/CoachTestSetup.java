package app.coach;

import static app.access.AccessTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.coach.access.CoachingAccessActivity;
import app.coach.home.CoachHomeActivity;
import app.elritec.detail.ElriTecDetailActivity;
import app.register.coach.view.RegisterCoachActivity;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.CoachRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The coach tests' set-up (a test rule), in the coaching build: before each test a coach signs up
 * from the app's start (the coaching access screen, then the coach registration, which opens the
 * coach home), the stand-in stopped after it; the coach home and a client's detail.
 */
public final class CoachTestSetup extends ExternalResource {

    public static final String COACH = "coach@example.org";

    public ClubBackendServer server;
    public CoachRoutes routes;
    /** The coach home as the registration opened it. */
    private static Intent home;

    /** Whether the syncs that the app starts run (the login sync of the registration among them). */
    private final boolean syncs;

    public CoachTestSetup() {
        this(false);
    }

    public CoachTestSetup(boolean syncs) {
        this.syncs = syncs;
    }

    @Override
    protected void before() throws Exception {
        server = AppStartTest.startBackend();
        routes = CoachRoutes.of(server);
        if (syncs) {
            AppStartTest.useOwnWorkManager();
        }
        ActivityController<RegisterCoachActivity> registration = register(COACH, "secret-7");
        waitFor(() -> shadowOf(registration.get()).peekNextStartedActivity() != null);
        home = shadowOf(registration.get()).getNextStartedActivity();
        assertEquals(CoachHomeActivity.class.getName(), home.getComponent().getClassName());
        // The survey's events are shared: the closed screen stops listening to them.
        registration.pause().stop().destroy();
        if (syncs) {
            AppStartTest.waitForSyncs();
        }
    }

    @Override
    protected void after() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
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
        Activity home = Robolectric.buildActivity(CoachHomeActivity.class, CoachTestSetup.home).setup().get();
        waitFor(() -> clientList(home).getAdapter() != null && clientList(home).getAdapter().getItemCount() == clients);
        return home;
    }

    /** Opens the coach registration from the start, fills in the basic info step and the survey and registers. */
    public static ActivityController<RegisterCoachActivity> register(String email, String password) throws Exception {
        ActivityController<RegisterCoachActivity> controller = openRegistration(email, password);
        RegisterCoachActivity registration = controller.get();
        // Next goes on only once the basic info step is filled in.
        registration.findViewById(R.id.next_button).performClick();
        assertEquals(0, registration.pager.getCurrentItem());
        ((EditText) registration.findViewById(R.id.first_name)).setText("Cora");
        ((EditText) registration.findViewById(R.id.last_name)).setText("Stone");
        ((EditText) registration.findViewById(R.id.business_name)).setText("Stone Fitness");
        ((EditText) registration.findViewById(R.id.phone)).setText("0612345678");
        registration.findViewById(R.id.next_button).performClick();
        assertEquals(1, registration.pager.getCurrentItem());

        registration.findViewById(R.id.client_size_4_till_10_button).performClick();
        registration.findViewById(R.id.physical_location_yes_button).performClick();
        registration.findViewById(R.id.exercise_coaching_button).performClick();
        registration.findViewById(R.id.register_button).performClick();
        return controller;
    }

    /** Signs up on the coaching access screen that the app's start opens; the coach registration it opens. */
    public static ActivityController<RegisterCoachActivity> openRegistration(String email, String password) throws Exception {
        Activity access = AppStartTest.start();
        assertEquals(CoachingAccessActivity.class, access.getClass());
        access.findViewById(R.id.sign_up_button).performClick();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) access.findViewById(R.id.password_edit_text)).setText(password);
        access.findViewById(R.id.primary_button).performClick();
        Intent open = shadowOf(access).getNextStartedActivity();
        assertEquals(RegisterCoachActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterCoachActivity.class, open).setup();
    }

    /** Taps the home's first client and opens the client detail it starts. */
    public static ActivityController<ElriTecDetailActivity> openFirstClient(Activity home) {
        clientList(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        return Robolectric.buildActivity(ElriTecDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }
}
