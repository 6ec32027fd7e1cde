/*
 * Drives the club's registration form end to end and checks where each outcome leads. Before each
 * test a backend and a public-address server are started, and the JVM's HTTP proxy properties are
 * pointed at the address server; after each test both servers are stopped and the proxy properties
 * cleared. The shared helper `register` goes from the app's start to the form, sends it and
 * returns the intent of the screen the form opened. Tests then assert which screen that was, the
 * backend's club membership and the app's login state. `endSession` drops the stored credentials
 * between two registrations, so the second one starts logged out.
 */
package app.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.PublicAddressServer;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity;
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo;
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The club's registration screen, opened from the access screen at the app's start, joins the club against the backend stand-in: a new address gets
 * an account in the club, a member joins again, an account outside the club is joined with force,
 * and an address in use with another password opens the custom log-in (where a cancelled Smart Lock
 * answer leaves the form); its log-in link opens the access screen. The join first asks the
 * public-address service, reached through this machine's HTTP proxy setting (its stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class JoinClubTest {

    /**
     * The club whose membership the backend is asked about; a registration only counts as joined
     * when `isMember` finds the address under this id.
     */
    private static final long CLUB_ID = 14683L;

    private ClubBackendServer server;
    private PublicAddressServer addressService;

    @Before
    public void pointAppAtServers() throws Exception {
        // A fresh backend is started before each test and stopped in `stopServers`.
        server = AppStartTest.startBackend();
        addressService = new PublicAddressServer();
        // These properties are JVM-wide, so HTTP connections that honour them reach the address
        // server over loopback; its port is only known once it has started, which is why it is
        // created first.
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostName());
        System.setProperty("http.proxyPort", String.valueOf(addressService.getPort()));
    }

    @After
    public void stopServers() {
        // The proxy properties outlive the test, so they are cleared to keep later tests from
        // sending HTTP to a port whose server is stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Resets the flag after every test, so a value set during one test does not carry into the
        // next.
        Prefs.debugBuild = false;
        addressService.stop();
        server.stop();
    }

    /**
     * Polls at most 200 times with 25 ms sleeps, about 5000 ms in all, idling the main looper each
     * round so posted callbacks run; the final assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Removing these three keys is how the tests end a session without going through the log-out
     * flow.
     */
    private static void endSession() {
        App.settings.preferences.edit().remove("profile.authtype").remove("profile.email").remove("profile.password").commit();
    }

    /** From the app's start, opens the registration form from the access screen, fills and sends it, and returns the screen it opened. */
    static Intent register(String email, String password) throws Exception {
        Activity access = AppStartTest.start();
        access.findViewById(R.id.register_button).performClick();
        // `getNextStartedActivity` takes the intent off the queue, so a later peek only sees
        // screens started after this one.
        Intent opened = shadowOf(access).getNextStartedActivity();
        assertEquals(CmaCustomRegistrationActivity.class.getName(), opened.getComponent().getClassName());
        // The form is built from the access screen's own intent, so it gets whatever extras that
        // screen put in.
        Activity registration = Robolectric.buildActivity(CmaCustomRegistrationActivity.class, opened).setup().get();
        ((InputTypedEditText) registration.findViewById(R.id.email_edit_text)).setInputText(email);
        ((InputTypedEditText) registration.findViewById(R.id.password_edit_text)).setInputText(password);
        registration.findViewById(R.id.register_button).performClick();
        // Sending goes over the network, so the test polls until the form starts a screen; the
        // peek leaves the intent queued for the `get` below. The returned intent is home or the
        // custom log-in, depending on the account's state.
        waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
        return shadowOf(registration).getNextStartedActivity();
    }

    @Test
    public void newAddressJoinsTheClubAndOpensHome() throws Exception {
        Intent home = register("fay@example.org", "secret-7");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(server.isMember(CLUB_ID, "fay@example.org"));
        assertTrue(App.settings.isLoggedIn());
        // The app's stored user id must equal the backend's id for the account, which shows it
        // took the id from the backend's answer.
        assertEquals(server.findAccount("fay@example.org").getInt("id"), App.settings.getUserId());
    }

    @Test
    public void memberJoiningAgainIsLoggedIn() throws Exception {
        register("gus@example.org", "secret-8");
        // Without ending the session, the second registration would start logged in.
        endSession();
        Intent home = register("gus@example.org", "secret-8");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(App.settings.isLoggedIn());
        assertTrue(server.isMember(CLUB_ID, "gus@example.org"));
    }

    @Test
    public void accountOutsideTheClubIsJoinedWithForce() throws Exception {
        Activity access = AppStartTest.start();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText("hal@example.org");
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-9");
        // Signing up on the access screen creates an account that is not in the club, as the
        // assertion below confirms.
        access.findViewById(R.id.sign_up_button).performClick();
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        // The started-activity queue is shared, and `register` asserts that the next queued intent
        // is the registration form, so the sign-up's home intent is taken off first.
        shadowOf(access).getNextStartedActivity();
        endSession();
        assertFalse(server.isMember(CLUB_ID, "hal@example.org"));

        Intent home = register("hal@example.org", "secret-9");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(server.isMember(CLUB_ID, "hal@example.org"));
        assertTrue(App.settings.isLoggedIn());
    }

    @Test
    public void addressInUseWithAnotherPasswordOpensTheCustomLogin() throws Exception {
        register("ida@example.org", "secret-10");
        endSession();
        Intent login = register("ida@example.org", "other");
        assertEquals(CmaCustomLoginActivity.class.getName(), login.getComponent().getClassName());
        // The custom log-in receives the registration info as a serializable extra under this key;
        // only its address is checked.
        CmaCustomRegistrationInfo info = (CmaCustomRegistrationInfo) login.getSerializableExtra("extra_registration_info");
        assertEquals("ida@example.org", info.getEmail());
        // A password mismatch must not log anyone in.
        assertFalse(App.settings.isLoggedIn());
    }

    @Test
    public void cancelledSmartLockLeavesTheCustomLoginForm() throws Exception {
        register("jo@example.org", "secret-11");
        endSession();
        Intent intent = register("jo@example.org", "other");
        Activity login = Robolectric.buildActivity(CmaCustomLoginActivity.class, intent).setup().get();
        // The credential picker's answer when the user cancels it (request code 1 of the Smart Lock presenter).
        shadowOf(login).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        // Lets the presenter's handling of the result run before the form is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jo@example.org", ((InputTypedEditText) login.findViewById(R.id.email_edit_text)).getInputText());
        // No screen is started and the activity stays open, so the form is still usable.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(App.settings.isLoggedIn());
    }

    @Test
    public void logInLinkOpensTheAccessScreen() throws Exception {
        Activity start = AppStartTest.start();
        start.findViewById(R.id.register_button).performClick();
        // Builds the form directly from the start screen's next intent, without the component
        // check that `register` makes.
        Activity registration = Robolectric.buildActivity(CmaCustomRegistrationActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        registration.findViewById(R.id.log_in_button).performClick();
        Intent access = shadowOf(registration).getNextStartedActivity();
        assertEquals(CmaAccessActivity.class.getName(), access.getComponent().getClassName());
    }
}
