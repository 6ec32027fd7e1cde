/*
 * Checks the progress overview's first card against readings stored on the test backend. Two
 * weight readings are seeded, the full-sync worker pulls them down, and syncAndOpenOverview
 * reaches the overview through the club tab's Progress tile. The test then checks the card's
 * title, latest value and change. It taps the card, types a value into the dialog that opens, and
 * waits until the card shows that value. syncAndOpenOverview reads the home screen's tile list, so
 * the home screen must already be open when it is called.
 */
package app.syvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import backend.ProgressRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;

/** The progress overview's first card: the first selected metric's last value and change; a tap logs a new value. */
@RunWith(RobolectricTestRunner.class)
public class ProgressCardTest {

    /**
     * Supplies servers.backend, where the progress routes store the readings that the sync later
     * fetches.
     */
    @Rule
    public final HomeServers servers = new HomeServers();

    /**
     * Returning "" instead of failing on a missing view lets waitFor poll startsWith before any
     * card is laid out.
     */
    private static String text(Activity screen, int id) {
        // the cards come once the overview has loaded the selected metrics
        return screen.findViewById(id) == null ? "" : ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the full sync as its worker does, then opens the progress overview from the club tab's Progress tile (further down the tab: the member scrolls to it). */
    public static ProgressOverviewActivity syncAndOpenOverview(HomeActivity home) throws Exception {
        // Direct executor, run attempt 0, no tags and empty input, so the worker's work runs on
        // the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // Calling doWork directly finishes the sync before navigation starts; the returned Result
        // is not checked here.
        new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();

        RecyclerView tiles = home.findViewById(R.id.list);
        // getAdapter() is null until the list is bound, so it is checked before getItemCount().
        AccessTest.waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 6);
        // A RecyclerView only has child views for positions near what is shown, so scrolling to
        // the last tile makes the Progress row findable.
        tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
        HomeScreenTest.row(home, home.getString(R.string.progress)).performClick();
        // peek leaves the started intent in place, so ActivityScreens.next can still take it.
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return ActivityScreens.next(home, ProgressOverviewActivity.class);
    }

    @Test
    public void theCardShowsTheLastValueAndItsChangeAndLogsANewValue() throws Exception {
        // the club has the progress tracker on (HomeServers' switches): its tab shows the Progress tile
        HomeActivity home = HomeScreenTest.joinAndOpenHome("card@example.org");
        // Read after joining, so the readings go to the signed-in member.
        int userId = App.settings.getUserId();
        // Timestamps here are seconds, not milliseconds.
        long now = System.currentTimeMillis() / 1000L;
        // The older reading: 84 kg three days back. With 82 kg one day back, the latest value is
        // 82 and the change is 82 − 84 = −2, shown as "- 2".
        ProgressRoutes.of(servers.backend).storeBodyMetric(userId, "weight", 84.0, "kg", now - 3 * 24L * 60L * 60L);
        ProgressRoutes.of(servers.backend).storeBodyMetric(userId, "weight", 82.0, "kg", now - 24L * 60L * 60L);
        ProgressOverviewActivity screen = syncAndOpenOverview(home);
        // startsWith allows any decimals or unit after 82.
        AccessTest.waitFor(() -> text(screen, R.id.progress_card_value).startsWith("82"));
        assertEquals("Weight", text(screen, R.id.progress_card_title));
        // The delta text is the failure message, so a failing run shows what the card held.
        assertTrue(text(screen, R.id.progress_card_delta), text(screen, R.id.progress_card_delta).startsWith("- 2"));

        screen.findViewById(R.id.progress_card).performClick();
        // The card's tap is expected to show a dialog; Robolectric's latest dialog is the one it
        // opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("80.5");
        input.findViewById(R.id.positive_button).performClick();
        // Saving the value is expected to refresh the card, not just close the dialog.
        AccessTest.waitFor(() -> text(screen, R.id.progress_card_value).startsWith("80.5"));
    }
}
