package app.heartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.access.AccessTest;
import app.explore.events.AppNavigator;
import app.device.ConnectionOverviewTest;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import zallafen.bluetooth.BluetoothService;
import zallafen.bluetooth.GattClient;

/** Measuring an activity's heart rate with the Go band paired in My devices, as the navigator opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateMeasureTest {

    private static final String BAND = "C0:FF:EE:00:00:01";

    private ClubBackendServer server;

    @After
    public void stop() {
        server.stop();
        GattClient.clearBands();
        BluetoothService.canEnable = true;
    }

    private Activity openMeasuring(long activityLocalId) throws Exception {
        server = AppStartTest.startBackend();
        // the Go band paired in My devices, whose settings opened
        Activity overview = ConnectionOverviewTest.pair(ConnectionOverviewTest.myDevicesIntent("pulse@example.org"), R.string.neo_health_go_name, "NH-GO 1", BAND);
        shadowOf(overview).getNextStartedActivity();
        AppNavigator navigator = new AppNavigator();
        navigator.activity = overview;
        navigator.openHeartRateMeasure(activityLocalId);
        Intent next = shadowOf(overview).getNextStartedActivity();
        return Robolectric.buildActivity(HeartRateMeasureActivity.class, next).setup().get();
    }

    @Test
    public void theSavedBandMeasuresForTheActivity() throws Exception {
        GattClient.placeBandInRange(BAND);
        Activity screen = openMeasuring(7L);
        assertFalse(screen.findViewById(R.id.button_start_pause).isEnabled());
        // Start waits until the band measures: it connects, switches its heart-rate mode on and reports.
        AccessTest.waitFor(() -> GattClient.reportHeartRate(90) && screen.findViewById(R.id.button_start_pause).isEnabled());
        // The running timer's endless blink would keep the looper busy: frames run only when asked.
        ShadowChoreographer.setPaused(true);
        screen.findViewById(R.id.button_start_pause).performClick();
        screen.findViewById(R.id.button_start_pause).performClick();
        screen.findViewById(R.id.button_end).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(7L, result.getLongExtra(HeartRateMeasurePresenter.EXTRA_ACTIVITY_LOCAL_ID, 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutBluetoothTheScreenSaysSoAndCloses() throws Exception {
        BluetoothService.canEnable = false;
        Activity screen = openMeasuring(7L);
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(AppStartTest.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(screen.getString(R.string.bluetooth_enabling_failed)));
        assertFalse(screen.findViewById(R.id.button_start_pause).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theZonesInfoTogglesAndTheActivityIsPickedInTheBrowser() throws Exception {
        Activity screen = openMeasuring(7L);
        androidx.appcompat.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        shadowOf(screen).clickMenuItem(R.id.menu_item_info);
        assertEquals(screen.getString(R.string.heart_rate_zones_title), toolbar.getTitle().toString());
        shadowOf(screen).clickMenuItem(R.id.menu_item_info);
        assertEquals(null, toolbar.getTitle());

        screen.findViewById(R.id.activity_container).performClick();
        assertEquals(ActivityBrowserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
