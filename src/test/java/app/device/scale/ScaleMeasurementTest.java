/*
 * Pairs the scale through the My devices helpers and drives its settings screen's Measure now. A
 * fake scale client first has no scale in range, then one that carries a prepared measurement. The
 * measurement screen's values are checked as text, and saving is checked in the bodymetric table.
 * A full sync then has to leave exactly one weight row.
 */
package app.device.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;

import androidx.work.ListenableWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.device.ConnectionOverviewTest;
import app.start.AppStartTest;
import app.sync.plan.PlanSyncTest;
import app.zallafen.device.onyx.measurement.ZallaFenOnyxMeasurement;
import backend.ClubBackendServer;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.ZallaFenOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.onyx.setting.view.ZallaFenOnyxSettingsActivity;
import zallafen.bluetooth.ScaleClient;

/** The scale's pairing in My devices opens its settings, whose Measure now shows the scale's weighing; saving stores its values as body metrics. */
@RunWith(RobolectricTestRunner.class)
public class ScaleMeasurementTest {

    private ClubBackendServer server;

    @After
    public void stop() {
        server.stop();
        // Clears the scales that placeScaleInRange registered, so a later test starts with none in
        // range.
        ScaleClient.clearScales();
    }

    @Test
    public void theMeasuredValuesAreShownAndSavedAsBodyMetrics() throws Exception {
        server = AppStartTest.startBackend();
        // Uses the same pairing helper as the band, with the scale's row title, found name and
        // address.
        Activity overview = ConnectionOverviewTest.pair(ConnectionOverviewTest.myDevicesIntent("scale@example.org"),
                R.string.neo_health_onyx_name, "NH-ONYX 5", "C0:FF:EE:00:00:05");
        Activity settings = ActivityScreens.next(overview, ZallaFenOnyxSettingsActivity.class);

        // no scale answers: it is not in range
        settings.findViewById(R.id.device_measure_now).performClick();
        // With no scale placed, Measure now only shows the not-in-range toast and starts no
        // screen.
        assertEquals(settings.getString(R.string.bluetooth_device_not_in_range), ShadowToast.getTextOfLatestToast());
        ZallaFenOnyxMeasurement measurement = new ZallaFenOnyxMeasurement();
        measurement.weight = 81.5f;
        measurement.fat = 22.0f;
        // The address matches the paired one, so the next Measure now finds this weighing.
        ScaleClient.placeScaleInRange("C0:FF:EE:00:00:05", measurement);
        settings.findViewById(R.id.device_measure_now).performClick();
        Activity screen = ActivityScreens.next(settings, ZallaFenOnyxMeasurementActivity.class);

        // The values appear after the screen is set up, so the test waits for the weight text
        // before reading all texts.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(screen.getWindow().getDecorView()).contains("81.5 kg"));
        List<String> shown = AppStartTest.visibleTexts(screen.getWindow().getDecorView());
        // Only weight and fat were set, so the bone mass label must not be shown; the text list is
        // the failure message.
        assertTrue(shown.toString(), shown.contains("22.0 %") && !shown.contains(screen.getString(R.string.metric_bone_mass)));

        screen.findViewById(R.id.device_measurement_save).performClick();
        // A count of 2 means one weight row and one fat row were stored with the measured values.
        assertEquals(2, DatabaseUtils.longForQuery(Virtuagym.db.getReadableDatabase(),
                "SELECT COUNT(*) FROM bodymetric WHERE (type = ? AND value = ?) OR (type = ? AND value = ?)",
                new String[]{"weight", "81.5", "fat", "22"}));
        // Saving also closes the measurement screen.
        assertTrue(screen.isFinishing());

        // the full sync sends the weighing and reads it back: the weight stands once
        assertEquals(ListenableWorker.Result.success(), PlanSyncTest.runFullSync());
        // Still exactly one weight row after the sync sends the weighing and reads it back, so the
        // returned copy does not duplicate the local row.
        assertEquals(1, DatabaseUtils.longForQuery(Virtuagym.db.getReadableDatabase(),
                "SELECT COUNT(*) FROM bodymetric WHERE type = ? AND value = ?", new String[]{"weight", "81.5"}));
    }
}
