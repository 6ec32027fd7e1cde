package app.device.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;

import androidx.work.ListenableWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.access.AccessTest;
import app.explore.events.AppNavigator;
import app.start.AppStartTest;
import app.sync.plan.PlanSyncTest;
import app.zallafen.device.onyx.measurement.ZallaFenOnyxMeasurement;
import backend.ClubBackendServer;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.ZallaFenOnyxMeasurementActivity;

/** A weighing the scale sent is shown as the navigator opens it, and saving stores its values as body metrics. */
@RunWith(RobolectricTestRunner.class)
public class ScaleMeasurementTest {

    private ClubBackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMeasuredValuesAreShownAndSavedAsBodyMetrics() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AccessTest.signUp("scale@example.org", "secret-8");
        ZallaFenOnyxMeasurement measurement = new ZallaFenOnyxMeasurement();
        measurement.weight = 81.5f;
        measurement.fat = 22.0f;
        AppNavigator navigator = new AppNavigator();
        navigator.activity = access;
        navigator.openZallaFenOnyxMeasurement(measurement);
        Intent next = shadowOf(access).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ZallaFenOnyxMeasurementActivity.class, next).setup().get();

        AccessTest.waitFor(() -> AppStartTest.visibleTexts(screen.getWindow().getDecorView()).contains("81.5 kg"));
        List<String> shown = AppStartTest.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("22.0 %") && !shown.contains(screen.getString(R.string.metric_bone_mass)));

        screen.findViewById(R.id.device_measurement_save).performClick();
        assertEquals(2, DatabaseUtils.longForQuery(Virtuagym.db.getReadableDatabase(),
                "SELECT COUNT(*) FROM bodymetric WHERE (type = ? AND value = ?) OR (type = ? AND value = ?)",
                new String[]{"weight", "81.5", "fat", "22"}));
        assertTrue(screen.isFinishing());

        // the full sync sends the weighing and reads it back: the weight stands once
        assertEquals(ListenableWorker.Result.success(), PlanSyncTest.runFullSync());
        assertEquals(1, DatabaseUtils.longForQuery(Virtuagym.db.getReadableDatabase(),
                "SELECT COUNT(*) FROM bodymetric WHERE type = ? AND value = ?", new String[]{"weight", "81.5"}));
    }
}
