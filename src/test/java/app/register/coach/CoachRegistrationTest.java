package app.register.coach;

import static app.access.AccessTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.coach.CoachTestSetup;
import app.coach.home.CoachHomeActivity;
import app.register.coach.view.RegisterCoachActivity;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.CoachRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * From the coach app's start, a coach signs up on its access screen and registers with the basic
 * info step and the survey, or logs in; either opens the coach home, as a start with the session does.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachRegistrationTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void aCoachSignsUpAnswersTheSurveyAndIsRegistered() throws Exception {
        server = AppStartTest.startBackend();
        ActivityController<RegisterCoachActivity> controller = CoachTestSetup.register("cora@example.org", "secret-5");
        RegisterCoachActivity registration = controller.get();

        waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
        JSONObject sent = CoachRoutes.of(server).registration("cora@example.org");
        assertEquals("Stone Fitness", sent.getString("business_name"));
        assertEquals("4-10", sent.getString("client_amount"));
        assertTrue(sent.getBoolean("physical_location"));
        assertEquals("exercise_coaching", sent.getJSONArray("goals").getString(0));
        assertEquals("cora@example.org", App.settings.getEmail());
        assertTrue(registration.isFinishing());
        assertEquals(CoachHomeActivity.class.getName(), shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
        // The survey's events are shared: the closed screen stops listening to them.
        controller.pause().stop().destroy();
    }

    @Test
    public void aCoachLogsInFromTheStartAndTheCoachHomeOpens() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("cora@example.org", "secret-5", "Cora Stone");
        // the home opens once the syncs that the log-in starts have ended: they run on a WorkManager of this test's own
        AppStartTest.useOwnWorkManager();
        Activity access = AppStartTest.start();
        access.findViewById(R.id.login_button).performClick();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText("cora@example.org");
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-5");
        access.findViewById(R.id.primary_button).performClick();
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        assertEquals(CoachHomeActivity.class.getName(), shadowOf(access).getNextStartedActivity().getComponent().getClassName());
        assertEquals("cora@example.org", App.settings.getEmail());
        // Started again with the session, the coach app opens the coach home.
        assertTrue(AppStartTest.start() instanceof CoachHomeActivity);
    }

    @Test
    public void anAddressInUseIsRefusedAndTheRegistrationStaysOpen() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("used@example.org", "other-secret", "Una Used");
        ActivityController<RegisterCoachActivity> controller = CoachTestSetup.register("used@example.org", "secret-5");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && AppStartTest.visibleTexts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("Your registration could not be completed")));
        assertNull(CoachRoutes.of(server).registration("used@example.org"));
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
