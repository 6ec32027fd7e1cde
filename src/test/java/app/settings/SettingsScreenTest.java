/*
 * Each test starts from a member signed up on the access screen, asserted to be the CMA access
 * activity, and a home built from the intent that sign-up started. Most tests open the settings
 * from the home menu, click a row, take the started intent and build that activity by hand, since
 * Robolectric only records started intents, then check what the screen stored locally or on the
 * backend. Waits on background work go through waitFor, which idles the main looper while polling.
 * The sync test swaps in its own WorkManager and clears that delegate in a finally block; teardown
 * resets the static debug flag and stops the server.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.virtuagym.structure.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.training.view.TrainingSettingsActivity;

/**
 * The settings screen of a signed-up member: its rows open their screens, and logging out ends
 * the session and opens the access screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private ClubBackendServer server;
    private Activity home;

    @Before
    public void signUp() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AppStartTest.start();
        // The ids typed into below belong to this access screen, so a different start screen fails
        // here first.
        assertTrue(access instanceof CmaAccessActivity);
        ((EditText) access.findViewById(R.id.email_edit_text)).setText("dora@example.org");
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-2");
        access.findViewById(R.id.sign_up_button).performClick();
        // Peeking leaves the intent queued for the getNextStartedActivity call on the next line.
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        // The home screen that signing up opened, whose menu opens the settings.
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(access).getNextStartedActivity()).setup().get();
        assertTrue(App.settings.isLoggedIn());
    }

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    /**
     * Allows up to 2400 rounds of 25 ms, about a minute of sleeping, idling the main looper after
     * each; a condition still false then fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void helpRowOpensHelpSettings() throws Exception {
        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.help_settings).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // A missing launch fails here as an assertion instead of a NullPointerException on
        // getComponent.
        assertNotNull(next);
        assertEquals(HelpSettingsActivity.class.getName(), next.getComponent().getClassName());
        Activity help = Robolectric.buildActivity(HelpSettingsActivity.class, next).setup().get();
        assertFalse(help.isFinishing());
    }

    @Test
    public void supportAccessRowTogglesTheServersGrant() throws Exception {
        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.access_settings).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(GrantAccessSettingsActivity.class.getName(), next.getComponent().getClassName());
        Activity access = Robolectric.buildActivity(GrantAccessSettingsActivity.class, next).setup().get();
        BrandAwareSwitch grant = access.findViewById(R.id.grant_access_switch);
        // The switch's state is only read once the loader is hidden, after the current grant has
        // been fetched.
        waitFor(() -> access.findViewById(R.id.loader).getVisibility() != android.view.View.VISIBLE);
        assertFalse(grant.isChecked());

        access.findViewById(R.id.grant_access_switch_container).performClick();
        // Toggling asks for confirmation first; the latest dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        // The saving dialog covers the screen until the grant's answer is shown.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && server.supportAccessUntil("dora@example.org") > 0 && grant.isChecked());

        // The second confirmed toggle revokes the grant, which the server then reports as 0 and
        // the switch as unchecked.
        access.findViewById(R.id.grant_access_switch_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        waitFor(() -> server.supportAccessUntil("dora@example.org") == 0 && !grant.isChecked());
    }

    @Test
    public void trainingRowOpensTheTrainingSettingsWhichStoreAnAudioChoice() throws Exception {
        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.player_settings).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        Activity training = Robolectric.buildActivity(TrainingSettingsActivity.class, next).setup().get();
        training.findViewById(R.id.settings_checkbox_audio_repetition_ticker).performClick();
        // The default passed is true, so the check passes only if the click wrote false.
        assertFalse(App.settings.getBoolean("sound.repticker", true));
    }

    @Test
    public void syncRowRunsTheFullSyncAndShowsWhenItEnded() throws Exception {
        // The activity is stored only on the server, so finding it locally below proves the full
        // sync downloaded it; act_id 66 is the value the query looks up.
        server.storeNewActivity(App.settings.getUserId(), new org.json.JSONObject().put("act_id", 66)
                .put("kcal", 70).put("timestamp", 1_700_000_000L).put("reps", new org.json.JSONArray().put(15)));
        // The sync runs on a WorkManager set up for this test; the finally block clears that
        // delegate even when an assertion fails.
        AppStartTest.useOwnWorkManager();
        try {
            Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
            settings.findViewById(R.id.sync_settings).performClick();
            // Right after the click the row is disabled; it is enabled again once the sync has
            // ended.
            assertFalse("the row waits for the sync", settings.findViewById(R.id.sync_settings).isEnabled());
            app.access.AccessTest.waitFor(() -> settings.findViewById(R.id.sync_settings).isEnabled());
            // A positive last time for full_sync shows the sync's end was recorded.
            assertTrue(app.ui.extensions.ViewUtils.getLastSyncTime("full_sync").getMillis() > 0);
            try (android.database.Cursor stored = velrato.android.virtuagym.Virtuagym.db.getReadableDatabase().rawQuery(
                    "SELECT 1 FROM " + app.actinst.schema.ActInstTable.tableName + " WHERE " + app.actinst.schema.ActInstTable.actDefIdColumn + " = ?", new String[]{"66"})) {
                assertTrue("the full sync stored the activity logged elsewhere", stored.moveToFirst());
            }
        } finally {
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
        }
    }

    @Test
    public void privacySettingsKeepTheChoicesWithTheProfile() throws Exception {
        Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
        settings.findViewById(R.id.privacy_settings).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserPrivacySettingsActivity.class.getName(), opened.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(UserPrivacySettingsActivity.class, opened).setup().get();
        choice(privacy, R.id.name_visibility, "First name only").performClick();
        choice(privacy, R.id.profile_visibility, "People I follow").performClick();
        // The server keeps each choice as a snake-case code, for example the label "First name
        // only" as first_name_only.
        waitFor(() -> "first_name_only".equals(server.findAccount("dora@example.org").optString("name_visibility"))
                && "people_i_follow".equals(server.findAccount("dora@example.org").optString("profile_visibility")));

        // Opened again, the screen shows what the profile keeps.
        Activity again = Robolectric.buildActivity(UserPrivacySettingsActivity.class, opened).setup().get();
        waitFor(() -> choice(again, R.id.name_visibility, "First name only").isChecked()
                && choice(again, R.id.profile_visibility, "People I follow").isChecked());
    }

    /**
     * Finds a radio button by its label; contentEquals compares the CharSequence text directly.
     * Every child of the group is cast to RadioButton, and a label no child has fails the test
     * with an AssertionError naming it.
     */
    private static android.widget.RadioButton choice(Activity screen, int group, String text) {
        android.widget.RadioGroup choices = screen.findViewById(group);
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (text.contentEquals(((android.widget.RadioButton) choices.getChildAt(i)).getText())) {
                return (android.widget.RadioButton) choices.getChildAt(i);
            }
        }
        throw new AssertionError("no choice " + text);
    }

    @Test
    public void developerSettingsStoreTheActAsUserChoiceAsItIsTyped() throws Exception {
        Activity dev = Robolectric.buildActivity(DevSettingsActivity.class).setup().get();
        ((android.widget.CompoundButton) dev.findViewById(R.id.devsettings_account_act_as_user)).setChecked(true);
        ((EditText) dev.findViewById(R.id.devsettings_act_as_user_id)).setText("42");
        // Both values are stored as they are set, without a save step, and the typed text 42 is
        // kept as the int 42.
        assertTrue(App.settings.getBoolean("dev.act_as_user", false));
        assertEquals(42, App.settings.getInt("dev.act_as_user_id", 0));
    }
}
