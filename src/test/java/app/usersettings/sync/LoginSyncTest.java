/*
 * Checks that the login sync worker runs both ways for user settings. After sign-up and the syncs
 * it starts, the test puts settings on the backend, runs FitnessLoginSyncWorker directly and
 * checks the local preferences it wrote. It then changes one setting locally, sets a last-modified
 * time, runs the worker again and checks that the server received the change while keeping the
 * other setting. Last, it checks that the last-modified time was reset to 0. The @After method
 * stops the backend and resets shared state.
 */
package app.usersettings.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.settings.App;
import app.settings.Prefs;
import app.access.AccessTest;
import app.start.AppStartTest;
import app.util.common.CommonHelpers;
import backend.ClubBackendServer;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessLoginSyncWorker;

/** After sign-up the login sync worker stores the member's settings from the server, and sends those changed here. */
@RunWith(RobolectricTestRunner.class)
public class LoginSyncTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Resets WorkManagerImpl's static delegate and the static debug flag so they carry no
        // state from this test.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void loginSyncReadsTheServersSettingsAndSendsTheChangedOnes() throws Exception {
        server = AppStartTest.startBackend();
        // the login sync that the sign-up starts ends before the test runs its own
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp("lena@example.org", "secret-6");
        AppStartTest.waitForSyncs();
        int userId = App.settings.getUserId();
        // Server keys map to differently named local keys: avatar_type to
        // usersettings.avatar_type, add_nutrition_exercise_calories to
        // usersettings.nutrition_add_calories_burned.
        server.putUserSettings(userId, new JSONObject().put("add_nutrition_exercise_calories", 1).put("avatar_type", 1));

        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertEquals(1, App.settings.getInt("usersettings.avatar_type", 0));
        assertTrue(App.settings.getBoolean("usersettings.nutrition_add_calories_burned", false));

        // the member picks the male coach here (as the coach selector stores it): the next sync sends it
        CommonHelpers.putIntPreference(App.settings.preferences, "usersettings.avatar_type", 0);
        // A nonzero last-modified time marks the local settings as changed, so the next run
        // uploads them.
        CommonHelpers.putLongPreference(App.settings.preferences, "usersettings.lastmodified", System.currentTimeMillis());
        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertEquals(0, server.findUserSettings(userId).getInt("avatar_type"));
        // The upload keeps the server's other setting.
        assertEquals(1, server.findUserSettings(userId).getInt("add_nutrition_exercise_calories"));
        // Reset to 0 after the upload, so nothing is pending.
        assertEquals(0L, App.settings.preferences.getLong("usersettings.lastmodified", -1L));
    }

    /**
     * Fresh parameters per run, with a direct executor so doWork finishes before returning.
     */
    private static ListenableWorker.Result runWorker() {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new FitnessLoginSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
    }
}
