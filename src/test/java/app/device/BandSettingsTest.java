/*
 * Tests the settings screens of three band models, each reached by pairing a band from My devices.
 * openSettings starts the backend, pairs a band with a given name and address, and builds
 * whichever settings screen the pairing started. It keeps that controller so the @After step can
 * pause it. The type helper fills a row's input dialog and idles the main looper, and
 * runBandService replays the service starts the screen recorded into one built service. The tests
 * check stored preferences, shown texts, the connect command, permission handling, what a
 * connected band is written, and both the out-of-range and in-range sync paths.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.access.AccessTest;
import app.android.common.ui.dialog.height.HeightDialog;
import app.android.devices.bluetooth.device.zallafen.sdk.device.one.NeoSensor;
import app.android.main.presentation.screen.widget.dialog.InputDialog;
import app.core.device.hardware.ble.connection.DeviceRepository;
import app.device.sync.BandDaySyncTest;
import app.dialog.SingleUnitPicker;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.view.ZallaFenGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view.ZallaFenOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.view.ZallaFenPulseSettingsActivity;

/** The bands' settings screens, opened by a band's pairing in My devices. */
@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest {

    private ClubBackendServer server;
    private ActivityController<? extends Activity> shown;

    @After
    public void stopServer() {
        shown.pause();
        server.stop();
        // Bands placed in range stay in DeviceRepository, so they are cleared after each test.
        DeviceRepository.clearBands();
    }

    /** Signs up, opens My devices and pairs the band there: the settings that the pairing opens. */
    private Activity openSettings(int name, String found, Class<? extends Activity> screen) throws Exception {
        server = AppStartTest.startBackend();
        // Pairing runs on a fresh sign-up's My devices; the overview then starts the settings
        // screen, whose intent is taken next.
        Activity overview = ConnectionOverviewTest.pair(ConnectionOverviewTest.myDevicesIntent("band@example.org"), name, found, "C0:FF:EE:00:00:02");
        // setup takes the screen through create, start and resume to visible before the tests use
        // it.
        shown = Robolectric.buildActivity(screen, shadowOf(overview).getNextStartedActivity()).setup();
        return shown.get();
    }

    @Test
    public void goBandsTargetAndHeightAreKeptAndSyncNowConnectsTheBand() throws Exception {
        Activity settings = openSettings(R.string.neo_health_go_name, "NH-GO 2", ZallaFenGoSettingsActivity.class);
        // Typing 12000 must both store it under the Go band's daily-target key and show it as
        // "12000 steps".
        type(settings, R.id.device_setting_target_steps, "12000");

        assertEquals(12000, App.settings.preferences.getInt("device.neo_health_go.daily_target", 0));
        assertTrue(AppStartTest.visibleTexts(settings.getWindow().getDecorView()).contains("12000 steps"));

        settings.findViewById(R.id.device_setting_height_container).performClick();
        // The height row opens a HeightDialog; filling its centimetre input with 181 and
        // confirming stores 181 as the profile height.
        HeightDialog height = (HeightDialog) ShadowDialog.getLatestDialog();
        height.cmInput.setText("181");
        height.findViewById(R.id.positive_button).performClick();
        assertEquals(181, App.settings.preferences.getInt("profile.height", 0));

        // Sync now (the location permission for the Bluetooth scan was granted for the pairing) asks the band's service to connect.
        settings.findViewById(R.id.device_sync_now).performClick();
        // Sync now starts the band's service with action_connect and the paired address in
        // extra_mac_address.
        Intent connect = shadowOf(settings).getNextStartedService();
        assertEquals("action_connect", connect.getAction());
        assertEquals("C0:FF:EE:00:00:02", connect.getStringExtra("extra_mac_address"));

        // Call notifications ask for the contacts and the phone state; once granted the band is told.
        settings.findViewById(R.id.device_setting_call_notifications_container).performClick();
        // The permissions the screen asked for are granted in the shadow application and then
        // reported back with request code 900; the screen answers by turning call notifications
        // on.
        String[] asked = shadowOf(settings).getLastRequestedPermission().requestedPermissions;
        shadowOf(settings.getApplication()).grantPermissions(asked);
        settings.onRequestPermissionsResult(900, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(App.settings.preferences.getBoolean("device.neo_health_go.call_notifications", false));
        // Off and on again: with the permissions granted, the band is told at once.
        settings.findViewById(R.id.device_setting_call_notifications_container).performClick();
        // With the permissions granted, each click toggles the setting at once: off on the first,
        // on again on the second.
        assertFalse(App.settings.preferences.getBoolean("device.neo_health_go.call_notifications", true));
        settings.findViewById(R.id.device_setting_call_notifications_container).performClick();
        assertTrue(App.settings.preferences.getBoolean("device.neo_health_go.call_notifications", false));
    }

    @Test
    public void pulsesMaximumHeartRateIsPickedAndKept() throws Exception {
        Activity settings = openSettings(R.string.neo_health_pulse_name, "NH-PULSE 2", ZallaFenPulseSettingsActivity.class);
        settings.findViewById(R.id.device_setting_max_heart_rate_container).performClick();
        // The max heart rate row opens a SingleUnitPicker; setting 190 and confirming stores it
        // and shows it on the row.
        SingleUnitPicker picker = (SingleUnitPicker) ShadowDialog.getLatestDialog();
        picker.picker.setValue(190);
        picker.findViewById(R.id.positive_button).performClick();
        assertEquals(190, App.settings.preferences.getInt("profile.max_heart_rate", 0));
        assertTrue(((TextView) settings.findViewById(R.id.device_setting_max_heart_rate)).getText().toString().contains("190"));
    }

    @Test
    public void oneBandsTargetAndNameAreKeptAndSentWhenTheBandConnects() throws Exception {
        ZallaFenOneSettingsActivity settings = (ZallaFenOneSettingsActivity) openSettings(R.string.neo_health_one_name, "NH-ONE 2", ZallaFenOneSettingsActivity.class);
        type(settings, R.id.device_setting_target_steps_container, "12000");
        assertEquals(12000, App.settings.preferences.getInt("device.neo_health_one.daily_target", 0));
        assertTrue(AppStartTest.visibleTexts(settings.getWindow().getDecorView()).contains("12000 steps"));

        // Sync now: the band's service is asked to connect; once the band connects it gets every setting, then the day request and the name.
        settings.findViewById(R.id.device_sync_now).performClick();
        assertEquals("action_connect", shadowOf(settings).getNextStartedService().getAction());
        // The presenter's model holds the sensor, whose written list records each command sent to
        // the band.
        NeoSensor band = settings.getPresenter().model.sensor;
        // Marking the sync manager connected makes the screen write to the band: 7 commands in
        // all, with the step target third (index 2) as target:12000.
        settings.getPresenter().model.syncManager.setConnected(true);
        assertEquals(7, band.written.size());
        assertEquals("target:12000", new String(band.written.get(2)));

        // After a rename the next connection sends only the name.
        type(settings, R.id.device_setting_name_container, "Run");
        // The typed name "Run" is stored and shown with the NEO- prefix.
        assertEquals("NEO-Run", App.settings.preferences.getString("device.neo_health_one.name", null));
        assertTrue(AppStartTest.visibleTexts(settings.getWindow().getDecorView()).contains("NEO-Run"));
        // The list is emptied so the next count covers only the reconnection.
        band.written.clear();
        settings.findViewById(R.id.device_sync_now).performClick();
        settings.getPresenter().model.syncManager.setConnected(true);
        // After a rename the reconnection writes 3 commands, the name first.
        assertEquals(3, band.written.size());
        assertEquals("name:NEO-Run", new String(band.written.get(0)));
    }

    /**
     * Clicks a settings row, fills the input dialog it opens and confirms; idling the main looper
     * lets what the confirm posted run before the caller asserts.
     */
    private static void type(Activity settings, int row, String text) {
        settings.findViewById(row).performClick();
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        input.input.setText(text);
        input.findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneBandsSyncNowSyncsABandInRangeAndReportsOneOutOfRange() throws Exception {
        Activity settings = openSettings(R.string.neo_health_one_name, "NH-ONE 2", ZallaFenOneSettingsActivity.class);
        // No band answers: the screen says it is not in range.
        settings.findViewById(R.id.device_sync_now).performClick();
        // The screen only recorded the service start; running the service here is what makes the
        // not-in-range report happen, and the idle delivers its toast.
        runBandService(settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.bluetooth_device_not_in_range), ShadowToast.getTextOfLatestToast());

        // A band in range gets the settings and is asked for its day: its steps are stored, the sync time kept, and the steps open.
        DeviceRepository.placeBandInRange("C0:FF:EE:00:00:02", new DeviceRepository.BandDay(Calendar.getInstance(), 8421, 310, 45, 612));
        settings.findViewById(R.id.device_sync_now).performClick();
        runBandService(settings);
        AccessTest.waitFor(() -> BandDaySyncTest.storedSteps() == 8421);
        // After syncing, the screen starts an activity for the steps metric and stamps the band's
        // last sync time.
        AccessTest.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals("steps", shadowOf(settings).getNextStartedActivity().getStringExtra("extra_metric_type"));
        assertTrue(App.settings.preferences.getLong("device.neo_health_one.last_sync", 0) > 0);
    }

    /** Runs the band's service as Android would, with each command the screen and the band SDK sent it, in order. */
    @SuppressWarnings("unchecked")
    private static void runBandService(Activity settings) throws Exception {
        // The service is built from the first recorded command's component, so its class comes
        // from the intent; later commands go to the same instance.
        ServiceController<? extends Service> service = null;
        // Each pass takes the next recorded service start until none are left.
        for (Intent command; (command = shadowOf(settings).getNextStartedService()) != null; ) {
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(command.getComponent().getClassName()), command).create();
            }
            // onStartCommand is called directly with no flags and start id 1 for each command.
            service.get().onStartCommand(command, 0, 1);
        }
    }
}
