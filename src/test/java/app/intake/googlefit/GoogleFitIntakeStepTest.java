/*
 * Drives the intake's Google Fit step for a newly signed-up member, with the syncs running on the
 * test's own WorkManager. ContextHolder is seeded with a weight reading, a height reading and
 * granted access. Each switch change is followed by idling the main looper for 600 ms, so that
 * posted UI work runs before the checks.
 */
package app.intake.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;

import java.time.Duration;

import app.access.AccessTest;
import app.fit.sync.ContextHolder;
import app.onboarding.intake.FitnessIntakeActivity;
import app.settings.App;
import app.start.AppStartTest;
import app.welvovel.googlefit.GoogleFitWeightImportTest;
import backend.ClubBackendServer;
import googlefit.GoogleFitSettings;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The intake's last step connects Google Fit for a member offered Google Fit, which imports Google Fit's
 * latest weight (as a body metric) and height; switching it off disconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitIntakeStepTest {

    private ClubBackendServer server;

    @After
    public void stop() {
        // Clears the WorkManager delegate, then stops the server and resets ContextHolder. Without
        // this, this test's WorkManager and recorded Fit data would carry into the next test.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
        ContextHolder.reset();
    }

    @Test
    public void theSwitchConnectsGoogleFitImportingWeightAndHeightAndDisconnectsIt() throws Exception {
        server = AppStartTest.startBackend();
        // The login sync that the sign-up starts stores the server's account (no height yet): it ends before the import.
        AppStartTest.useOwnWorkManager();
        FitnessIntakeActivity intake = AccessTest.signUpToIntake("fitstep@example.org", "secret-7");
        AppStartTest.waitForSyncs();
        // Both readings are stamped a minute in the past, and the height is in metres.
        ContextHolder.recordDataPoint(new DataPoint(DataType.TYPE_WEIGHT, System.currentTimeMillis() - 60_000L, 78.4f));
        ContextHolder.recordDataPoint(new DataPoint(DataType.TYPE_HEIGHT, System.currentTimeMillis() - 60_000L, 1.82f));
        ContextHolder.setAccessGranted(true);

        ViewPager2 pager = intake.findViewById(R.id.view_pager);
        // Jumps straight to the last page, without smooth scrolling, and then lets the page
        // settle.
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        CompoundButton fitSwitch = intake.findViewById(R.id.google_fit_switch);
        // The switch starts off, so the click on its container is what connects Google Fit.
        assertFalse(fitSwitch.isChecked());

        intake.findViewById(R.id.google_fit_switch_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(new GoogleFitSettings().isConnectionEnabled());
        assertTrue(fitSwitch.isChecked());
        // The import finishes asynchronously, so the stored weight is polled until it equals the
        // recorded 78.4.
        AccessTest.waitFor(() -> GoogleFitWeightImportTest.storedWeight() == 78.4f);
        // The height reading of 1.82 m is stored as 182 whole centimetres under "profile.height".
        assertEquals(182, App.settings.preferences.getInt("profile.height", 0));

        // Setting the switch to unchecked directly, rather than clicking its container, must still
        // disconnect Google Fit.
        fitSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(new GoogleFitSettings().isConnectionEnabled());
    }
}
