/*
 * Runs the access screen's sign-up, log-in and log-out against a local backend under Robolectric.
 * It also covers the error dialogs, the bundled seed data and a club member's log-in sync. A
 * backend is started before each test and stopped after it. Robolectric does not launch started
 * activities, so each step takes the next started intent and builds that activity itself. Other
 * tests in the suite use the static helpers to reach home, the intake or a waited-for state.
 */
package app.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.auth.session.AuthTokenStore;
import app.onboarding.intake.FitnessIntakeActivity;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The access screen's jobs against the backend stand-in, reached through the app's test-server
 * settings: sign up and log in, log out, a wrong password, an address in use, an empty field.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    private ClubBackendServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        server = AppStartTest.startBackend();
    }

    /**
     * Prefs.debugBuild is static, so it is reset here to keep it from carrying into later tests.
     */
    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    /**
     * Fails unless the launch, with no stored session, opens the access screen.
     */
    private static Activity accessScreen() throws Exception {
        Activity shown = AppStartTest.start();
        assertTrue("with no session the app opens the access screen", shown instanceof CmaAccessActivity);
        return shown;
    }

    /**
     * Clicks the button with the given id; the tests pass sign_up_button or sign_in_button.
     */
    private static void submit(Activity access, String email, String password, int button) {
        ((EditText) access.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) access.findViewById(R.id.password_edit_text)).setText(password);
        access.findViewById(button).performClick();
    }

    /** Signs up on the access screen, skips the intake it opens and takes the home screen off the queue; the access screen comes back. */
    public static Activity signUp(String email, String password) throws Exception {
        Activity access = accessScreen();
        // The home intent that skipIntake returns is dropped, so no home activity is built.
        skipIntake(intake(access, email, password));
        assertTrue(App.settings.isLoggedIn());
        return access;
    }

    /** Signs up on the access screen, skips the intake it opens and opens the home screen it leads to. */
    public static Activity signUpToHome(String email, String password) throws Exception {
        return Robolectric.buildActivity(HomeActivity.class, skipIntake(intake(accessScreen(), email, password))).setup().get();
    }

    /** Signs up on the access screen and opens the intake that it leads to. */
    public static FitnessIntakeActivity signUpToIntake(String email, String password) throws Exception {
        return intake(accessScreen(), email, password);
    }

    /**
     * Sign-up is asynchronous. This waits until the access screen has started something, checks
     * that it is the intake, and builds the intake from that intent.
     */
    private static FitnessIntakeActivity intake(Activity access, String email, String password) throws Exception {
        submit(access, email, password, R.id.sign_up_button);
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        Intent intake = shadowOf(access).getNextStartedActivity();
        assertEquals("a sign-up opens the intake", FitnessIntakeActivity.class.getName(), intake.getComponent().getClassName());
        return Robolectric.buildActivity(FitnessIntakeActivity.class, intake).setup().get();
    }

    /** Back on the intake's first step, then Skip: answers the home screen's intent. */
    private static Intent skipIntake(FitnessIntakeActivity intake) {
        // The latest dialog is taken to be the one Back opened. Its positive button makes the
        // intake start home, and that intent is returned, or null if nothing was started.
        intake.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        return shadowOf(intake).getNextStartedActivity();
    }

    /**
     * Polls up to 2400 times: it sleeps 25 ms, then runs the main looper's queued tasks.
     * Background work gets about 60 seconds of real time, and the test fails if the condition
     * still does not hold.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Joins the latest dialog's visible texts with newlines so a message can be searched for;
     * fails when no dialog was shown.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return String.join("\n", AppStartTest.visibleTexts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void theAccessScreenSeedsTheBundledDefinitions() throws Exception {
        accessScreen();
        // Opening the access screen alone is expected to store the bundled definition and plan
        // with remote id 9001.
        assertEquals("Walking", new app.mivolin.schema.ActivityDefinitionRepository().findByRemoteId(9001).toBlocking().value().title);
        assertEquals("Walking plan", android.database.DatabaseUtils.stringForQuery(velrato.android.virtuagym.Virtuagym.db.getReadableDatabase(),
                "SELECT name FROM " + app.db.plan.PlanTable.Companion.getTableName() + " WHERE planid = ?", new String[]{"9001"}));
    }

    @Test
    public void signUpLogsInAndGoesHomeThroughTheIntake() throws Exception {
        FitnessIntakeActivity intake = intake(accessScreen(), "ann@example.org", "secret-1");
        assertTrue(App.settings.isLoggedIn());
        // The stored user id must equal the id the server gave the new account.
        assertEquals(server.findAccount("ann@example.org").getInt("id"), App.settings.getUserId());
        Intent home = skipIntake(intake);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertFalse("home stays open with a session", shown.isFinishing());
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToTheAccessScreen() throws Exception {
        Activity home = signUpToHome("dora@example.org", "secret-2");
        assertTrue(App.settings.isLoggedIn());
        // The token store reports the text empty when it holds no token, so any other value means
        // a token was stored.
        assertNotEquals("the log-in stored a session token", "empty", new AuthTokenStore().getAccessToken());

        // A request signed with that token (the support access grant) acts for this account.
        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.access_settings).performClick();
        Activity grant = Robolectric.buildActivity(GrantAccessSettingsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Waits for the loader to hide, meaning the grant state has loaded, before the switch is
        // tapped.
        waitFor(() -> grant.findViewById(R.id.loader).getVisibility() != View.VISIBLE);
        grant.findViewById(R.id.grant_access_switch_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        // A positive value shows the server accepted the grant for this account.
        waitFor(() -> server.supportAccessUntil("dora@example.org") > 0);

        settings.findViewById(R.id.logout_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(CmaAccessActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(App.settings.isLoggedIn());
        assertEquals("log-out drops the session tokens", "empty", new AuthTokenStore().getAccessToken());
        assertEquals("empty", new AuthTokenStore().getRefreshToken());
    }

    @Test
    public void wrongPasswordAndUsedAddressShowTheServersAnswer() throws Exception {
        Activity access = accessScreen();
        submit(access, "bob@example.org", "right", R.id.sign_up_button);
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        shadowOf(access).getNextStartedActivity();
        // commit writes synchronously, so these entries are gone before the next launch reads
        // them; the account itself stays on the server.
        App.settings.preferences.edit().remove("profile.authtype").remove("profile.email").remove("profile.password").commit();

        Activity again = accessScreen();
        submit(again, "bob@example.org", "wrong", R.id.sign_in_button);
        // A wrong password for an existing account must show the log-in error and start no
        // activity.
        waitFor(() -> dialogText().contains(again.getString(R.string.signuplogin_login_error_message)));
        assertFalse(App.settings.isLoggedIn());
        assertEquals(null, shadowOf(again).getNextStartedActivity());

        // Signing up again with the same address must show the address-in-use message.
        submit(again, "bob@example.org", "other", R.id.sign_up_button);
        waitFor(() -> dialogText().contains(again.getString(R.string.signup_already_email_exists)));
        assertFalse(App.settings.isLoggedIn());
    }

    @Test
    public void emptyPasswordSendsNothing() throws Exception {
        Activity access = accessScreen();
        submit(access, "carl@example.org", "", R.id.sign_in_button);
        // The message expected for an empty password is the one about needing a network
        // connection.
        waitFor(() -> dialogText().contains(access.getString(R.string.error_action_requires_network)));
        assertFalse(App.settings.isLoggedIn());
    }

    @Test
    public void aClubMembersLogInStoresTheClubsWithTheirSwitches() throws Exception {
        server.addAccount("eve@example.org", "secret-5", "Eve");
        server.findAccount("eve@example.org").put("primary_club", 31);
        // The club enables schedule, disables community and lists neo_health_one among its
        // devices; the asserts below check each of these.
        backend.AccountRoutes.of(server).addClub(31, new org.json.JSONObject().put("name", "Gym One").put("domain", "gym1")
                .put("features", new org.json.JSONObject().put("enable_schedule", true).put("enable_community", false))
                .put("enabled_devices", new org.json.JSONArray().put("neo_health_one")), "eve@example.org");
        // The finally block clears the WorkManager delegate again, so later tests don't keep it
        // even when an assert fails.
        AppStartTest.useOwnWorkManager();
        try {
            Activity access = accessScreen();
            submit(access, "eve@example.org", "secret-5", R.id.sign_in_button);
            waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
            AppStartTest.waitForSyncs();
            // the login sync stored the member's club, its membership and its switches
            assertTrue(new user.profile.UserProfile().isClubMember(31));
            assertEquals("Gym One", android.database.DatabaseUtils.stringForQuery(velrato.android.virtuagym.Virtuagym.db.getReadableDatabase(),
                    "SELECT name FROM club WHERE id = 31", null));
            assertEquals(1L, android.database.DatabaseUtils.longForQuery(velrato.android.virtuagym.Virtuagym.db.getReadableDatabase(),
                    "SELECT enabled FROM club_feature WHERE club_id = 31 AND name = 'enable_schedule'", null));
            assertTrue(App.settings.getBoolean("feature.enable_schedule", false));
            assertFalse(App.settings.getBoolean("feature.enable_community", true));
            // Set from the club's device list; it is the switch that ZallaFenOneDevice.isEnabled
            // reads for metric profiles.
            assertTrue(App.settings.getBoolean("feature.enable_neo_health_one", false));
            // A null set here would fail with a NullPointerException, meaning the set was never
            // written.
            java.util.Set<String> anyClub = App.settings.preferences.getStringSet("club_features_enabled_by_any_club", null);
            assertTrue(anyClub.contains("enable_schedule") && !anyClub.contains("enable_community"));
        } finally {
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
        }
    }
}
