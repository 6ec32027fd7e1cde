package app.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.home.HomeServers;
import app.settings.App;
import app.start.AppStartTest;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The custom access log-in screen, which the club's registration form opens for an address in use: it opens with the
 * registration info of the intent, logs the existing account in against the backend stand-in and opens home; an invalid
 * address sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomLoginTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Signs an account up through the app's access screen, then ends the session. */
    private static void registerAccount(String email, String password) throws Exception {
        Activity access = AppStartTest.start();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) access.findViewById(R.id.password_edit_text)).setText(password);
        access.findViewById(R.id.sign_up_button).performClick();
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        // The started-activity queue is shared; the home intent of the sign-up is taken off it.
        shadowOf(access).getNextStartedActivity();
        App.settings.preferences.edit().remove("profile.authtype").remove("profile.email").remove("profile.password").commit();
        assertFalse(App.settings.isLoggedIn());
    }

    /** Joins the club on its registration form with the address of an account and another password: the form opens the custom log-in. */
    private static Activity customLogin(String email) throws Exception {
        Intent intent = JoinClubTest.register(email, "other");
        assertEquals(CmaCustomLoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CmaCustomLoginActivity.class, intent).setup().get();
    }

    @Test
    public void logsTheRegisteredAccountInAndOpensHome() throws Exception {
        registerAccount("eva@example.org", "secret-5");
        Activity login = customLogin("eva@example.org");
        assertEquals("eva@example.org", ((InputTypedEditText) login.findViewById(R.id.email_edit_text)).getInputText());
        ((InputTypedEditText) login.findViewById(R.id.password_edit_text)).setInputText("secret-5");
        login.findViewById(R.id.sign_in_button).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(App.settings.isLoggedIn());
        assertEquals(servers.backend.findAccount("eva@example.org").getInt("id"), App.settings.getUserId());
    }

    @Test
    public void invalidAddressIsMarkedAndSendsNothing() throws Exception {
        registerAccount("finn@example.org", "secret-6");
        Activity login = customLogin("finn@example.org");
        InputTypedEditText email = login.findViewById(R.id.email_edit_text);
        email.setInputText("not-an-address");
        login.findViewById(R.id.sign_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(email.isErrorShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(String.join("\n", AppStartTest.visibleTexts(dialog.getWindow().getDecorView()))
                .contains(login.getString(R.string.connect_login_invalid_email)));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(App.settings.isLoggedIn());
    }
}
