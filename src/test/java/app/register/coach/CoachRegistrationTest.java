package app.register.coach;

import static app.access.AccessTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.coach.access.CoachingAccessActivity;
import app.register.coach.view.RegisterCoachActivity;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.CoachRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;

/** A coach signs up on the coach app's access screen and registers with the basic info step and the survey. */
@RunWith(RobolectricTestRunner.class)
public class CoachRegistrationTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void aCoachSignsUpAnswersTheSurveyAndIsRegistered() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = Robolectric.buildActivity(CoachingAccessActivity.class).setup().get();
        access.findViewById(R.id.sign_up_button).performClick();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText("cora@example.org");
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-5");
        access.findViewById(R.id.primary_button).performClick();
        Intent open = shadowOf(access).getNextStartedActivity();
        assertEquals(RegisterCoachActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<RegisterCoachActivity> controller = Robolectric.buildActivity(RegisterCoachActivity.class, open).setup();
        RegisterCoachActivity registration = controller.get();
        fillInAndRegister(registration);

        waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
        JSONObject sent = CoachRoutes.of(server).registration("cora@example.org");
        assertEquals("Stone Fitness", sent.getString("business_name"));
        assertEquals("4-10", sent.getString("client_amount"));
        assertTrue(sent.getBoolean("physical_location"));
        assertEquals("exercise_coaching", sent.getJSONArray("goals").getString(0));
        assertEquals("cora@example.org", App.settings.getEmail());
        assertTrue(registration.isFinishing());
        // The survey's events are shared: the closed screen stops listening to them.
        controller.pause().stop().destroy();
    }

    @Test
    public void anAddressInUseIsRefusedAndTheRegistrationStaysOpen() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("used@example.org", "other-secret", "Una Used");
        ActivityController<RegisterCoachActivity> controller = Robolectric.buildActivity(RegisterCoachActivity.class,
                RegisterCoachActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "used@example.org", "secret-5")).setup();
        fillInAndRegister(controller.get());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && AppStartTest.visibleTexts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("Your registration could not be completed")));
        assertNull(CoachRoutes.of(server).registration("used@example.org"));
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** The basic info step (next goes on only once it is filled in), then the survey's answers and register. */
    private static void fillInAndRegister(RegisterCoachActivity registration) {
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
    }
}
