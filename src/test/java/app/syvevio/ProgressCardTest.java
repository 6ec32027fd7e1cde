package app.syvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.explore.events.AppNavigator;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.ProgressRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;

/** The progress overview's first card: the first selected metric's last value and change; a tap logs a new value. */
@RunWith(RobolectricTestRunner.class)
public class ProgressCardTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    private static String text(Activity screen, int id) {
        // the cards come once the overview has loaded the selected metrics
        return screen.findViewById(id) == null ? "" : ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the full sync as its worker does, then opens the progress overview as the navigator does. */
    public static ProgressOverviewActivity syncAndOpenOverview(Activity access) {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();

        AppNavigator navigator = new AppNavigator();
        navigator.activity = access;
        navigator.openProgressOverview();
        return Robolectric.buildActivity(ProgressOverviewActivity.class,
                shadowOf(access).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theCardShowsTheLastValueAndItsChangeAndLogsANewValue() throws Exception {
        server = AppStartTest.startBackend();
        // The login sync that the sign-up starts ends before the full sync (both run the user sync).
        AppStartTest.useOwnWorkManager();
        Activity access = AccessTest.signUp("card@example.org", "secret-8");
        AppStartTest.waitForSyncs();
        int userId = App.settings.getUserId();
        long now = System.currentTimeMillis() / 1000L;
        ProgressRoutes.of(server).storeBodyMetric(userId, "weight", 84.0, "kg", now - 3 * 24L * 60L * 60L);
        ProgressRoutes.of(server).storeBodyMetric(userId, "weight", 82.0, "kg", now - 24L * 60L * 60L);
        ProgressOverviewActivity screen = syncAndOpenOverview(access);
        AccessTest.waitFor(() -> text(screen, R.id.progress_card_value).startsWith("82"));
        assertEquals("Weight", text(screen, R.id.progress_card_title));
        assertTrue(text(screen, R.id.progress_card_delta), text(screen, R.id.progress_card_delta).startsWith("- 2"));

        screen.findViewById(R.id.progress_card).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("80.5");
        input.findViewById(R.id.positive_button).performClick();
        AccessTest.waitFor(() -> text(screen, R.id.progress_card_value).startsWith("80.5"));
    }
}
