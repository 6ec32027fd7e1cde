/*
 * Checks the exercise history screen reached from an activity detail. After sign-up, two done
 * activities for definition 711 are put on the backend at two and five days back, and the fitness
 * activity sync worker is run directly to pull them into the app. The detail is opened from the
 * explore card and its history link tapped once it has a click listener; the history screen's
 * vertical list must reach two rows, newest first, each with its date and set counts, and the
 * horizontal list must also hold two items.
 */
package app.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.settings.App;
import app.start.AppStartTest;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessActivitySyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The activity detail's history (the detail opened from the explore tab's card) opens the history screen: a row for each day the member did the exercise. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHistoryTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHistoryListsTheSetsOfEachDayTheExerciseWasDone() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(711, "Bench press", 1, "Barbell", "barbell", "chest"));
        HomeActivity home = ActivityScreens.signUpAndSync("history@example.org");
        // Seconds since the epoch, the unit the timestamps below are sent in; times 1000 turns
        // them back into milliseconds for Date.
        long now = System.currentTimeMillis() / 1000;
        // 86_400 is the number of seconds in a day.
        long twoDaysAgo = now - 2 * 86_400L;
        long fiveDaysAgo = now - 5 * 86_400L;
        int userId = App.settings.getUserId();
        server.storeNewActivity(userId, new JSONObject().put("act_id", 711).put("done", 1).put("timestamp", fiveDaysAgo)
                .put("reps", new JSONArray().put(12).put(11)));
        server.storeNewActivity(userId, new JSONObject().put("act_id", 711).put("done", 1).put("timestamp", twoDaysAgo)
                .put("reps", new JSONArray().put(9)));
        // Parameters built by hand with empty input and no tags; Runnable::run as the executor
        // runs submitted work on the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // doWork is called directly, so the sync has finished before the detail opens.
        new FitnessActivitySyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();

        ActivityDetailActivity detail = ActivityScreens.openFromExploreCard(home, "Bench press");
        TextView history = detail.findViewById(R.id.history);
        // Waits for a click listener so the tap isn't made on a link that can't yet respond.
        AccessTest.waitFor(history::hasOnClickListeners);
        history.performClick();
        ActivityHistoryActivity screen = ActivityScreens.next(detail, ActivityHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.activity_history_vertical_list);
        // The adapter is set and filled asynchronously, so both its presence and its count of 2
        // are polled.
        AccessTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // newest first: each row has its day and its sets
        String shown = ActivityScreens.shownText(screen);
        // The default locale's medium date style, the format the rows are expected to show.
        DateFormat dates = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String newer = dates.format(new Date(twoDaysAgo * 1000));
        String older = dates.format(new Date(fiveDaysAgo * 1000));
        // One contains check fixes both order and layout: the newer day with its single set of 9,
        // then the older day with 12 and 11 joined by a comma; the shown text doubles as the
        // failure message.
        assertTrue(shown, shown.contains(newer + "\n9 x\n" + older + "\n12 x, 11 x"));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.activity_history_horizontal_list)).getAdapter().getItemCount());
    }
}
