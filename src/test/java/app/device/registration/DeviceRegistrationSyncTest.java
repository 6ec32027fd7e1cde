/*
 * Tests the push token registration against the fake backend. The helper builds the sync by hand
 * with a fresh store and requester, then blocks on one run and returns its count. Tokens go in
 * through the preferences under TOKEN. The backend's stored tokens show whether a run made a new
 * registration or updated the old one.
 */
package app.device.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.access.AccessTest;
import app.device.registration.requester.DeviceRegistrationRequester;
import app.device.registration.store.DeviceRegistrationStore;
import app.device.registration.sync.DeviceRegistrationSync;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.DeviceRoutes;

/** The device registration sync sends the pending push token: first as a new registration, then as its update. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationSyncTest {

    /**
     * Assigned by the test before anything else, since stop calls it without a null check.
     */
    private ClubBackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    private static Number sync() {
        DeviceRegistrationSync sync = new DeviceRegistrationSync();
        sync.sessionStore = new DeviceRegistrationStore();
        sync.registrationRequester = new DeviceRegistrationRequester();
        // Blocks for at most ten seconds and returns the run's count; a slower run fails on the
        // timeout.
        return sync.syncRegistration().timeout(10, java.util.concurrent.TimeUnit.SECONDS).toBlocking().value();
    }

    @Test
    public void thePendingTokenIsRegisteredAndLaterUpdated() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("push@example.org", "secret-4");
        // With no pending token nothing is sent, so the count is 0.
        assertEquals(0L, sync().longValue());

        App.settings.preferences.edit().putString(DeviceRegistrationStore.TOKEN, "token-1").apply();
        assertEquals(1L, sync().longValue());
        String guid = App.settings.preferences.getString(DeviceRegistrationStore.REMOTE_GUID, null);
        // A successful send clears TOKEN and keeps the backend's guid under REMOTE_GUID.
        assertNull(App.settings.preferences.getString(DeviceRegistrationStore.TOKEN, null));
        assertEquals(Collections.singletonMap(guid, "token-1"), DeviceRoutes.of(server).registrationTokens("push@example.org"));

        App.settings.preferences.edit().putString(DeviceRegistrationStore.TOKEN, "token-2").apply();
        assertEquals(1L, sync().longValue());
        // The map still has a single entry under the same guid, so the second token updated the
        // registration instead of adding one.
        assertEquals(Collections.singletonMap(guid, "token-2"), DeviceRoutes.of(server).registrationTokens("push@example.org"));
    }
}
