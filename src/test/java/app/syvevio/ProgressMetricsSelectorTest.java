/*
 * Exercises the metrics selector end to end. Body readings are seeded and synced, the overview is
 * opened from the Progress tile, and the selector is opened from its Add graphs menu item. The
 * test checks the three metrics selected at the start, removes the first, and appends two through
 * search. It then checks the stored keys and their order in the settings. The overview is held as
 * an ActivityController so it can be paused and resumed; the cards it shows after resuming are
 * checked last.
 */
package app.syvevio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.settings.App;
import app.start.AppStartTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import backend.ProgressRoutes;
import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.resources.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;

/**
 * The progress metrics selector, opened by the progress overview's Add graphs (the club tab's Progress
 * tile opens the overview): it lists the selected metrics; a removed one leaves, a searched one joins at the end, and the
 * progress overview shows a card for each kept metric, in their order, with its last value.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressMetricsSelectorTest {

    /**
     * Backend for the seeded readings and for the club switches that show the Progress tile.
     */
    @Rule
    public final HomeServers servers = new HomeServers();

    /**
     * Joins each laid-out row's name with a trailing ';', e.g. "Waist;Body fat;". An empty list
     * gives "". Only rows the RecyclerView has attached count.
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()).append(';');
        }
        return names.toString();
    }

    /** Each progress card's title and value. */
    private static String cards(ProgressOverviewActivity overview) {
        // Builds "title value;" per card, so a card without a value reads "Waist ;".
        StringBuilder cards = new StringBuilder();
        ViewGroup list = overview.findViewById(R.id.progress_cards);
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.append(((TextView) list.getChildAt(i).findViewById(R.id.progress_card_title)).getText()).append(' ')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.progress_card_value)).getText()).append(';');
        }
        return cards.toString();
    }

    @Test
    public void aRemovedAndASearchedMetricChangeWhatTheOverviewShows() throws Exception {
        // the club has the progress tracker on (HomeServers' switches): its tab shows the Progress tile
        HomeActivity home = HomeScreenTest.joinAndOpenHome("selector@example.org");
        // the member's muscle mass and body water, measured elsewhere, come with the full sync
        long yesterday = System.currentTimeMillis() / 1000L - 24L * 60L * 60L;
        // Muscle mass 45 % and body water 55 %, both a day old; later the matching cards are
        // expected to start with these numbers.
        ProgressRoutes.of(servers.backend).storeBodyMetric(App.settings.getUserId(), "muscle_perc", 45.0, "%", yesterday);
        ProgressRoutes.of(servers.backend).storeBodyMetric(App.settings.getUserId(), "bodywater", 55.0, "%", yesterday);
        // Hand-built parameters with a direct executor run the full sync synchronously before the
        // UI is driven.
        new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
        // the tile is further down the club tab: the member scrolls to it
        RecyclerView tiles = home.findViewById(R.id.list);
        // getAdapter() is null until bound, hence the first check.
        AccessTest.waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 6);
        tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
        // Waiting for the label to be visible ensures the scrolled-to row exists before it is
        // clicked.
        AccessTest.waitFor(() -> AppStartTest.visibleText(home).contains(home.getString(R.string.progress)));
        HomeScreenTest.clickable(tiles, home.getString(R.string.progress)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // setup() runs the overview through create, start and resume, as the real launch would.
        ActivityController<ProgressOverviewActivity> overview = Robolectric.buildActivity(ProgressOverviewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Returns the activity that the Add graphs item starts.
        ProgressMetricsSelectorActivity selector = (ProgressMetricsSelectorActivity) AppStartTest.openFromHomeMenu(overview.get(), R.string.add_graphs);
        RecyclerView selected = selector.findViewById(R.id.select_list);
        // The starting selection, before any change; the names are display labels.
        AccessTest.waitFor(() -> names(selected).equals("Weight;Waist;Body fat;"));

        // Removes the first row, Weight.
        selected.getChildAt(0).findViewById(R.id.remove_button).performClick();
        AccessTest.waitFor(() -> names(selected).equals("Waist;Body fat;"));
        selector.findViewById(R.id.fab_search).performClick();
        RecyclerView found = selector.findViewById(R.id.search_list);
        // Weight, now unselected, heads the search list, so index 1 is Muscle mass.
        AccessTest.waitFor(() -> names(found).startsWith("Weight;Muscle mass;"));
        // A picked metric joins at the end of the selection.
        found.getChildAt(1).performClick();
        // The selected list is checked to be visible again before its contents are read.
        AccessTest.waitFor(() -> selected.getVisibility() == View.VISIBLE && names(selected).equals("Waist;Body fat;Muscle mass;"));
        selector.findViewById(R.id.fab_search).performClick();
        // After Muscle mass is picked, Bone mass percentage takes index 1, so Body water is at
        // index 2.
        AccessTest.waitFor(() -> names(found).startsWith("Weight;Bone mass percentage;Body water;"));
        found.getChildAt(2).performClick();
        AccessTest.waitFor(() -> selected.getVisibility() == View.VISIBLE && names(selected).equals("Waist;Body fat;Muscle mass;Body water;"));

        selector.finish();
        // Settings hold metric keys, not labels; copying into an ArrayList makes equality compare
        // order, whatever collection getSelectedMetrics returns.
        assertEquals(Arrays.asList("waist", "fat", "muscle_perc", "bodywater"), new java.util.ArrayList<>(App.settings.getSelectedMetrics()));
        // A pause and resume makes the overview show the changed selection without rebuilding it.
        overview.pause().resume();
        // Waist and Body fat have no readings, so their value text is empty. [^;]* allows decimals
        // or a unit after 45 and 55.
        AccessTest.waitFor(() -> cards(overview.get()).matches("Waist ;Body fat ;Muscle mass 45[^;]*;Body water 55[^;]*;"));
    }
}
