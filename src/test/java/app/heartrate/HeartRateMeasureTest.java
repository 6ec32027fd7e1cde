/*
 * Robolectric tests that drive the heart-rate measuring screen through the app's own UI, starting
 * from a freshly joined member's home screen. openMeasuring sets up the club, pairs the band in My
 * devices and walks from the diary's add menu to the measuring screen. Each test first sets the
 * fake band's range or the Bluetooth switch, then opens the screen and checks what it shows. Those
 * switches are static and outlive a test, so stop puts them back after every test.
 */
package app.heartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.device.ConnectionOverviewTest;
import app.diary.DiaryScreenTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.start.AppStartTest;
import backend.AccountRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import zallafen.bluetooth.BluetoothService;
import zallafen.bluetooth.GattClient;

/** Measuring heart rate with the Go band paired in My devices, from the Track heart rate tile of the diary's add menu. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateMeasureTest {

    /**
     * The paired band's address: placeBandInRange must use the same one, or the band in range is
     * not the saved band the screen connects to.
     */
    private static final String BAND = "C0:FF:EE:00:00:01";

    @Rule
    public final HomeServers servers = new HomeServers();

    @After
    public void stop() {
        // Both fakes hold static state, so a band left in range or Bluetooth left disabled would
        // carry into the next test.
        GattClient.clearBands();
        BluetoothService.canEnable = true;
    }

    /**
     * Returns the measuring screen started from the diary; the band's range and the Bluetooth
     * switch have to be set before this is called, as the tests do.
     */
    private Activity openMeasuring() throws Exception {
        // a member of a club with habits (whose steps card leads to My devices) and the Go band: the band paired there, whose settings opened
        AccountRoutes.of(servers.backend).addClub(HomeScreenTest.CLUB_ID, new JSONObject().put("features",
                HomeServers.switches().put("enable_habits", true)).put("enabled_devices", new JSONArray().put("neo_health_go")));
        HomeActivity home = HomeScreenTest.joinAndOpenHome("pulse@example.org");
        Activity overview = ConnectionOverviewTest.pair(ConnectionOverviewTest.myDevicesIntent(home), R.string.neo_health_go_name, "NH-GO 1", BAND);
        // Takes the band settings screen that pairing started off the queue without opening it, so
        // later peeks see only the diary's next screen.
        shadowOf(overview).getNextStartedActivity();
        // the club tab's Calendar tile, the diary's add menu, Track heart rate
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(0).performClick();
        DiaryActivity diary = DiaryScreenTest.openDiary(home);
        diary.findViewById(R.id.fab_button).performClick();
        HomeScreenTest.clickable(diary.getWindow().getDecorView(), diary.getString(R.string.track_heart_rate)).performClick();
        // The tile's screen can start asynchronously, so this polls until the diary has an
        // activity queued.
        AccessTest.waitFor(() -> shadowOf(diary).peekNextStartedActivity() != null);
        return ActivityScreens.next(diary, HeartRateMeasureActivity.class);
    }

    @Test
    public void theSavedBandMeasuresForTheActivity() throws Exception {
        GattClient.placeBandInRange(BAND);
        Activity screen = openMeasuring();
        // Before the band has reported, Start stays disabled.
        assertFalse(screen.findViewById(R.id.button_start_pause).isEnabled());
        // Start waits until the band measures: it connects, switches its heart-rate mode on and reports.
        AccessTest.waitFor(() -> GattClient.reportHeartRate(90) && screen.findViewById(R.id.button_start_pause).isEnabled());
        // The running timer's endless blink would keep the looper busy: frames run only when asked.
        ShadowChoreographer.setPaused(true);
        // The same start/pause button is clicked twice before End, so the session ends from a
        // paused timer.
        screen.findViewById(R.id.button_start_pause).performClick();
        screen.findViewById(R.id.button_start_pause).performClick();
        screen.findViewById(R.id.button_end).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        // -1 is only the fallback when the extra is missing, so this checks the result carries
        // local id 0.
        assertEquals(0L, result.getLongExtra(HeartRateMeasurePresenter.EXTRA_ACTIVITY_LOCAL_ID, -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutBluetoothTheScreenSaysSoAndCloses() throws Exception {
        // With Bluetooth unable to turn on, the screen shows a dialog instead of connecting.
        BluetoothService.canEnable = false;
        Activity screen = openMeasuring();
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(AppStartTest.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(screen.getString(R.string.bluetooth_enabling_failed)));
        assertFalse(screen.findViewById(R.id.button_start_pause).isEnabled());
        // The dialog's positive button is the only way out, and it finishes the measuring screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theZonesInfoTogglesAndTheActivityIsPickedInTheBrowser() throws Exception {
        Activity screen = openMeasuring();
        androidx.appcompat.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The info item toggles: the first click sets the zones title, and the second clears the
        // title to null.
        shadowOf(screen).clickMenuItem(R.id.menu_item_info);
        assertEquals(screen.getString(R.string.heart_rate_zones_title), toolbar.getTitle().toString());
        shadowOf(screen).clickMenuItem(R.id.menu_item_info);
        assertEquals(null, toolbar.getTitle());

        // Tapping the activity area leaves the choice of activity to the browser screen.
        screen.findViewById(R.id.activity_container).performClick();
        assertEquals(ActivityBrowserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
