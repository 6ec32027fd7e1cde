/*
 * Signs a new member up, opens Settings from the home menu and then the training settings, and
 * checks the virtual coach choice there. The avatar type starts at 0, and clicking the female
 * coach must set it to 1 and stamp a new last-modified time. The test first resets that time to 0,
 * so the later greater-than check proves the click wrote it.
 */
package app.coach.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.settings.training.view.TrainingSettingsActivity;

/** The training settings' virtual coach picker (Settings, the training row) stores the chosen coach for the next settings sync. */
@RunWith(RobolectricTestRunner.class)
public class CoachGenderPickerTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Prefs.debugBuild is static and outlives the test, so it is put back to false before the
        // server stops.
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void pickingTheFemaleCoachStoresItAsChanged() throws Exception {
        server = AppStartTest.startBackend();
        Activity menu = AppStartTest.openFromHomeMenu(AccessTest.signUpToHome("vera@example.org", "secret-8"), R.string.settings);
        menu.findViewById(R.id.player_settings).performClick();
        Activity settings = Robolectric.buildActivity(TrainingSettingsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals(0, App.settings.getInt("usersettings.avatar_type", -1));
        // commit writes at once, so the zeroed timestamp is in place before the click.
        App.settings.preferences.edit().putLong("usersettings.lastmodified", 0L).commit();

        settings.findViewById(R.id.female_coach_selected).performClick();
        assertEquals(1, App.settings.getInt("usersettings.avatar_type", -1));
        assertTrue(App.settings.preferences.getLong("usersettings.lastmodified", 0L) > 0L);
    }
}
