/*
 * Before each test a backend is started, a member signs up on the access screen, and the home
 * activity is built from the intent that sign-up started; every test begins from that home.
 * openFromSettings goes home menu, settings, account row, asserts the started intent targets the
 * account settings and builds that activity from it. The tests read rows through shown and check
 * both what is stored and what is displayed after a gender pick, a name edit, or the developer
 * act-as-user switch. Teardown puts the static debug flag back to false and stops the server.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.model.Gender;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import user.profile.UserProfile;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

/**
 * The account row of the settings screen opens the account settings, which show the signed-up
 * member's profile; a gender picked or a name edited there is stored and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsScreenTest {

    private ClubBackendServer server;
    private Activity home;

    @Before
    public void signUp() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AppStartTest.start();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText("eve@example.org");
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-3");
        access.findViewById(R.id.sign_up_button).performClick();
        // Peeking leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        // Robolectric only records started intents, so the home is built by hand from the one the
        // sign-up started.
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(access).getNextStartedActivity()).setup().get();
        assertTrue(App.settings.isLoggedIn());
    }

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    /**
     * Polls at most 200 times, 25 ms apart (about 5 s), idling the main looper after each sleep so
     * work posted from background threads reaches the UI; a condition still false after that fails
     * the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Settings (the home menu), then its account row. */
    public static AccountSettingsActivity openFromSettings(Activity home) throws Exception {
        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.account_settings).performClick();
        // Taken, not peeked, so a later check on this screen starts from an empty queue.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountSettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountSettingsActivity.class, next).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndStoresAPickedGender() throws Exception {
        AccountSettingsActivity account = openFromSettings(home);
        assertEquals("eve@example.org", shown(account, R.id.account_settings_email_value));
        // The expected label is the one for the unit a new UserProfile reports, so the check
        // follows that default instead of a fixed unit.
        assertEquals(account.getString(new UserProfile().getWeightUnit().getNameResId()),
                shown(account, R.id.account_settings_weight_unit_value));

        account.findViewById(R.id.account_settings_gender).performClick();
        ListView genders = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Item 1 of the dialog's list must be male, as both the stored profile and the row's text
        // are then checked.
        shadowOf(genders).performItemClick(1);
        assertEquals(Gender.MALE, new UserProfile().getGender());
        assertEquals(account.getString(Gender.MALE.getNameResId()), shown(account, R.id.account_settings_gender_value));
    }

    @Test
    public void editedNameIsStoredAndShown() throws Exception {
        AccountSettingsActivity account = openFromSettings(home);
        account.findViewById(R.id.account_settings_name).performClick();
        // The click shows a dialog fragment; idling runs its pending transaction so the tag lookup
        // finds it and requireView has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = account.getSupportFragmentManager().findFragmentByTag("editName").requireView();
        ((EditText) dialog.findViewById(R.id.edit_profile_value)).setText("Eve Adams");
        dialog.findViewById(R.id.edit_profile_save).performClick();
        // Idling again lets the save's posted work store the name and refresh the row before both
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Eve Adams", App.settings.getString("profile.name", null));
        assertEquals("Eve Adams", shown(account, R.id.account_settings_name_value));
    }

    @Test
    public void actAsUserTurnedOnInTheDeveloperSettingsShowsItsRow() throws Exception {
        // Only the switch on a separate developer screen is set; the account screen opened
        // afterwards must show the row from that alone.
        Activity dev = Robolectric.buildActivity(DevSettingsActivity.class).setup().get();
        ((android.widget.CompoundButton) dev.findViewById(R.id.devsettings_account_act_as_user)).setChecked(true);
        AccountSettingsActivity account = openFromSettings(home);
        assertEquals(View.VISIBLE, account.findViewById(R.id.account_settings_act_as_user).getVisibility());
    }
}
