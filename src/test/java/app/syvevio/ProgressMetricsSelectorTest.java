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
import java.util.Collections;

import app.access.AccessTest;
import app.dialog.picker.Increment;
import app.settings.App;
import app.start.AppStartTest;
import app.syvevio.storage.write.SyveVioDefinitionInsert;
import backend.ClubBackendServer;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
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

    private static SyveVioDefinition definition(String type, String name, int ord) {
        return new SyveVioDefinition(type, name, SyveVioDefinition.UnitType.LENGTH, "cm", "in", ord, 300,
                Increment.defaultIncrement(), false, false);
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
        new SyveVioDefinitionInsert(Arrays.asList(definition("weight", "Weight", 1), definition("waist", "Waist", 2),
                definition("fat", "Body fat", 3), definition("hip", "Hip", 4))).execute();

        ProgressMetricsSelectorActivity selector = Robolectric.buildActivity(ProgressMetricsSelectorActivity.class,
                new Intent(access, ProgressMetricsSelectorActivity.class)).setup().get();
        RecyclerView selected = selector.findViewById(R.id.select_list);
        AccessTest.waitFor(() -> names(selected).equals("Weight;Waist;Body fat;"));

        selected.getChildAt(0).findViewById(R.id.remove_button).performClick();
        AccessTest.waitFor(() -> names(selected).equals("Waist;Body fat;"));
        selector.findViewById(R.id.fab_search).performClick();
        RecyclerView found = selector.findViewById(R.id.search_list);
        AccessTest.waitFor(() -> names(found).equals("Weight;Hip;"));
        found.getChildAt(1).performClick();
        AccessTest.waitFor(() -> selected.getVisibility() == View.VISIBLE && names(selected).equals("Waist;Body fat;Hip;"));

        selector.finish();
        assertEquals(Arrays.asList("waist", "fat", "hip"), new java.util.ArrayList<>(App.settings.getSelectedMetrics()));
        ProgressOverviewActivity overview = ProgressCardTest.syncAndOpenOverview(access);
        AccessTest.waitFor(() -> "Waist".equals(((TextView) overview.findViewById(
                velrato.android.virtuagym.pro.vondelgym.R.id.progress_card_title)).getText().toString()));
    }
}
