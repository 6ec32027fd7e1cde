package app.syvevio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.access.AccessTest;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.resources.R;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;

/**
 * The progress metrics selector (no first-commit line opens it, so the test does): it lists the
 * selected metrics; a removed one leaves, a searched one joins at the end, and the kept order
 * decides the metric that the progress overview's card shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressMetricsSelectorTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void aRemovedAndASearchedMetricChangeWhatTheOverviewShows() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AccessTest.signUp("selector@example.org", "secret-8");

        ProgressMetricsSelectorActivity selector = Robolectric.buildActivity(ProgressMetricsSelectorActivity.class,
                new Intent(access, ProgressMetricsSelectorActivity.class)).setup().get();
        RecyclerView selected = selector.findViewById(R.id.select_list);
        AccessTest.waitFor(() -> names(selected).equals("Weight;Waist;Body fat;"));

        selected.getChildAt(0).findViewById(R.id.remove_button).performClick();
        AccessTest.waitFor(() -> names(selected).equals("Waist;Body fat;"));
        selector.findViewById(R.id.fab_search).performClick();
        RecyclerView found = selector.findViewById(R.id.search_list);
        AccessTest.waitFor(() -> names(found).startsWith("Weight;Muscle mass;"));
        found.getChildAt(1).performClick();
        AccessTest.waitFor(() -> selected.getVisibility() == View.VISIBLE && names(selected).equals("Waist;Body fat;Muscle mass;"));

        selector.finish();
        assertEquals(Arrays.asList("waist", "fat", "muscle_perc"), new java.util.ArrayList<>(App.settings.getSelectedMetrics()));
        ProgressOverviewActivity overview = ProgressCardTest.syncAndOpenOverview(access);
        AccessTest.waitFor(() -> "Waist".equals(((TextView) overview.findViewById(
                velrato.android.virtuagym.pro.vondelgym.R.id.progress_card_title)).getText().toString()));
    }
}
