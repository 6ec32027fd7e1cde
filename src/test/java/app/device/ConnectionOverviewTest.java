/*
 * Robolectric tests of the My devices screen, which is reached from the habits overview's steps
 * card. Each test starts the fake club backend first; the After method stops it and resets
 * ContextHolder. The public static helpers are shared with other device tests, such as the scale
 * test. myDevicesIntent signs up and follows the taps to the screen's intent. pair builds the
 * screen from that intent, fakes a Bluetooth LE phone with one device in range and pairs it
 * through the dialog. row scrolls the list until it finds a title.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.fit.sync.ContextHolder;
import app.habit.HabitsOverviewTest;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import googlefit.GoogleFitSettings;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view.ZallaFenOneSettingsActivity;

/** My devices, opened by the habits overview's steps card: the bands and the scale, paired there, and Google Fit. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionOverviewTest {

    /**
     * Each test must assign this before anything else, because stopServer calls stop on it without
     * a null check.
     */
    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
        // setAccessGranted is called statically in the Google Fit test, so this reset keeps that
        // access from carrying into the next test.
        ContextHolder.reset();
    }

    @Test
    public void aBandPairedByTapsOpensItsSettingsAndShopAndIsForgottenWhenSwitchedOff() throws Exception {
        server = AppStartTest.startBackend();
        // pair leaves the band's settings screen as the next started activity, so the first
        // assertion reads the intent that the pairing tap produced.
        Activity overview = pair(myDevicesIntent("devices@example.org"), R.string.neo_health_one_name, "NH-ONE 3", "C0:FF:EE:00:00:03");
        assertEquals(ZallaFenOneSettingsActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
        // Pairing persists the chosen address under this key; switching the row off later must
        // remove it again.
        assertEquals("C0:FF:EE:00:00:03", App.settings.preferences.getString("device.neo_health_one.mac_address", null));

        View band = row(overview, overview.getString(R.string.neo_health_one_name));
        assertTrue(((CompoundButton) band.findViewById(R.id.connection_switch)).isChecked());
        // A paired row's body opens the same settings screen again; a second intent is queued
        // because the previous one was consumed above.
        band.performClick();
        assertEquals(ZallaFenOneSettingsActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());

        band.findViewById(R.id.connection_button).performClick();
        // Only the prefix is compared, so the buy link may carry more after the URL resource.
        assertTrue(shadowOf(overview).getNextStartedActivity().getDataString().startsWith(overview.getString(R.string.neo_health_one_buy_url)));

        band.findViewById(R.id.connection_switch).performClick();
        // Switching a paired row off is enough to forget it: the stored address reads as null
        // afterwards.
        assertNull(App.settings.preferences.getString("device.neo_health_one.mac_address", null));
    }

    @Test
    public void theGoogleFitRowExplainsGoogleFitAndDisconnectsIt() throws Exception {
        server = AppStartTest.startBackend();
        Intent devices = myDevicesIntent("fitrow@example.org");
        // Both the access flag and the enabled connection are set before the screen is built, so
        // the Google Fit row starts out connected.
        ContextHolder.setAccessGranted(true);
        new GoogleFitSettings().enableConnection();
        Activity overview = Robolectric.buildActivity(ConnectionOverviewActivity.class, devices).setup().get();

        View fit = row(overview, overview.getString(R.string.google_fit_name));
        fit.findViewById(R.id.connection_button).performClick();
        // The explanation is shown in a dialog, so its whole decor view is searched for the
        // description text.
        assertTrue(AppStartTest.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(overview.getString(R.string.google_fit_description_v2)));
        fit.findViewById(R.id.connection_switch).performClick();
        // A fresh GoogleFitSettings reads the stored flag, which shows that the switch persisted
        // the disconnect.
        assertFalse(new GoogleFitSettings().isConnectionEnabled());
    }

    /** Signs up and opens My devices from the home screen, as below. */
    public static Intent myDevicesIntent(String email) throws Exception {
        // Sign-up and sync return the home screen; the overload below does the taps from there.
        return myDevicesIntent(ActivityScreens.signUpAndSync(email));
    }

    /**
     * Starts the habits on My plan, opens the habits overview from there and taps the steps card's
     * call to action: the intent of My devices.
     */
    public static Intent myDevicesIntent(HomeActivity home) throws Exception {
        HabitsOverviewActivity habits = HabitsOverviewTest.openOverview(HabitsOverviewTest.startHabits(home));
        // The steps card's call to action is not shown right away, so the tap waits until it is
        // visible.
        AccessTest.waitFor(() -> habits.findViewById(R.id.habit_widget_card_1).findViewById(R.id.call_to_action).isShown());
        habits.findViewById(R.id.habit_widget_card_1).findViewById(R.id.call_to_action).performClick();
        // getNextStartedActivity removes the intent from the queue; callers get it to build the
        // screen themselves.
        Intent devices = shadowOf(habits).getNextStartedActivity();
        assertEquals(ConnectionOverviewActivity.class.getName(), devices.getComponent().getClassName());
        return devices;
    }

    /**
     * Opens My devices and pairs the device of the row by taps on a phone with Bluetooth LE: its
     * switch (the location permission granted), then the device that the scan finds in range. The
     * device's settings that open are My devices' next started activity.
     */
    public static Activity pair(Intent devices, int name, String found, String address) {
        Activity overview = Robolectric.buildActivity(ConnectionOverviewActivity.class, devices).setup().get();
        // The BLE feature, the location permissions, the enabled adapter and the scan result are
        // all in place before the switch tap, which is when pairing starts scanning.
        shadowOf(overview.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(overview.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice inRange = bluetooth.getRemoteDevice(address);
        shadowOf(inRange).setName(found);
        // One scan result with a signal of -60 and a timestamp of 0 puts exactly this device in
        // range.
        shadowOf(bluetooth.getBluetoothLeScanner()).addScanResult(new ScanResult(inRange, null, -60, 0L));

        View row = row(overview, overview.getString(name));
        // Precondition: the row starts unpaired, so the tap below turns the switch on rather than
        // off.
        assertFalse(((CompoundButton) row.findViewById(R.id.connection_switch)).isChecked());
        row.findViewById(R.id.connection_switch).performClick();
        // Idling the main looper delivers the scan result, so the device list dialog is shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView listed = ShadowDialog.getLatestDialog().findViewById(android.R.id.text1);
        // Each entry shows the name with the address in parentheses, for example "NH-ONE 3
        // (C0:FF:EE:00:00:03)".
        assertEquals(found + " (" + address + ")", listed.getText().toString());
        ((ListView) listed.getParent()).performItemClick(listed, 0, 0);
        // After the item click, the device's settings screen is the overview's next started
        // activity.
        return overview;
    }

    /** The row of My devices with the title, scrolled to. */
    public static View row(Activity overview, String title) {
        // The RecyclerView only lays out the rows near the visible area, so each position is
        // scrolled to and the looper idled before findViewByPosition can return it.
        RecyclerView list = overview.findViewById(R.id.connection_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            // contentEquals compares the title's characters, so a styled CharSequence still
            // matches a plain String.
            if (title.contentEquals(((TextView) row.findViewById(R.id.connection_title)).getText())) {
                return row;
            }
        }
        // Reached only after every position has been checked, so a missing row fails the test
        // here.
        throw new AssertionError("no row " + title);
    }
}
