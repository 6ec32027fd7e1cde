/*
 * A member signs up to the home, a second account holding another address is added on the server,
 * and the account settings are opened through the settings' account row. submitEmail opens the
 * edit-email dialog only when its fragment is not already present, types an address, saves, and
 * returns the dialog view so the caller can read the field's error. The address already in use
 * must set an error and leave the stored e-mail; a free one must move the account on the server,
 * then update the stored e-mail and the row.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

/** The account screen's e-mail row changes the log-in address on the server first; one in use is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditEmailTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void aNewAddressIsTakenByTheServerThenStoredAndAnAddressInUseIsRefused() throws Exception {
        server = AppStartTest.startBackend();
        Activity home = AccessTest.signUpToHome("ida@example.org", "secret-11");
        server.addAccount("taken@example.org", "secret-12", "Taken");
        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.account_settings).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class, next).setup().get();

        View dialog = submitEmail(account, "taken@example.org");
        // The refusal comes back from the server asynchronously, so the test waits for the field's
        // error before checking that the stored e-mail is unchanged.
        AccessTest.waitFor(() -> ((EditText) dialog.findViewById(R.id.edit_profile_value)).getError() != null);
        assertEquals("ida@example.org", App.settings.getEmail());

        submitEmail(account, "ida.new@example.org");
        AccessTest.waitFor(() -> "ida.new@example.org".equals(App.settings.getEmail()));
        // Both lookups together show the server's account moved to the new address instead of
        // gaining a second one.
        assertNotNull(server.findAccount("ida.new@example.org"));
        assertNull(server.findAccount("ida@example.org"));
        assertEquals("ida.new@example.org", ((TextView) account.findViewById(R.id.account_settings_email_value)).getText().toString());
    }

    private static View submitEmail(AccountSettingsActivity account, String email) {
        // When the refused dialog is still present its fragment is reused; only without it is the
        // row clicked to open a new one.
        if (account.getSupportFragmentManager().findFragmentByTag("editEmail") == null) {
            account.findViewById(R.id.account_settings_email).performClick();
            // Idling runs the dialog fragment's pending transaction so the lookup below finds it
            // with a view.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View dialog = account.getSupportFragmentManager().findFragmentByTag("editEmail").requireView();
        ((EditText) dialog.findViewById(R.id.edit_profile_value)).setText(email);
        dialog.findViewById(R.id.edit_profile_save).performClick();
        return dialog;
    }
}
