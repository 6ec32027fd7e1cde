/*
 * Drives the One band's sync service directly with the command intents the band screens send. A
 * fake band that reports one day is placed in range at the paired address. The two packet commands
 * are queued before the connect command. The test then polls the database and the preferences for
 * the stored steps and the last sync time.
 */
package app.device.sync;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Calendar;

import app.access.AccessTest;
import app.core.device.hardware.ble.connection.DeviceRepository;
import app.settings.App;
import velrato.android.virtuagym.Virtuagym;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.features.zallafen.domain.model.jstyle.device.one.ZallaFenOneService;

/** The One band's sync service, driven by the command intents the band screens send. */
@RunWith(RobolectricTestRunner.class)
public class BandDaySyncTest {

    /**
     * Same address that the My devices pairing test uses for the One band.
     */
    private static final String BAND = "C0:FF:EE:00:00:03";

    private ClubBackendServer server;

    @After
    public void stop() {
        server.stop();
        // Removes the fake band so it is not in range in the next test.
        DeviceRepository.clearBands();
    }

    /**
     * Gives only the action; callers add the packet or address extras.
     */
    private static Intent command(String action) {
        return new Intent(action);
    }

    @Test
    public void aBandsDayIsStoredAsItsStepsAndTheLastSyncIsKept() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("steps@example.org", "secret-9");
        // The fake day's steps are 8421, the value the test waits for below.
        DeviceRepository.placeBandInRange(BAND, new DeviceRepository.BandDay(Calendar.getInstance(), 8421, 310, 45, 612));

        ServiceController<ZallaFenOneService> service = Robolectric.buildService(ZallaFenOneService.class).create();
        // The day request, then the name (its answer ends the sync), then the connection.
        service.get().onStartCommand(command("action_schedule_packet").putExtra("extra_packet", new byte[]{7, 0}), 0, 1);
        service.get().onStartCommand(command("action_schedule_packet").putExtra("extra_packet", new byte[]{61}), 0, 2);
        // Each command has its own start id, and connect comes last so that both packets are
        // already queued when the band connects.
        service.get().onStartCommand(command("action_connect").putExtra("extra_mac_address", BAND), 0, 3);

        AccessTest.waitFor(() -> storedSteps() == 8421);
        // The last sync time defaults to 0, so any positive value shows that the sync finished.
        AccessTest.waitFor(() -> App.settings.preferences.getLong("device.neo_health_one.last_sync", 0) > 0);
    }

    public static int storedSteps() {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase()
                .rawQuery("SELECT value FROM bodymetric WHERE type = ?", new String[]{"steps"})) {
            // Returns -1 while no steps row exists, which keeps waitFor polling. Otherwise it
            // returns the first row's value truncated to an int, for example 8421.0 becomes 8421.
            return cursor.moveToFirst() ? (int) cursor.getFloat(0) : -1;
        }
    }
}
