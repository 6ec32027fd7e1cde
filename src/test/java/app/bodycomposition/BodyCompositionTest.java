/*
 * Joins a club through the backend of the HomeServers rule, stores the previous day's body metrics
 * on the server, syncs, opens the progress overview, then inspects the body composition fragment's
 * presenter and list. One test checks the chart values and list rows, and that a tapped row starts
 * the metric's detail screen with its metric type. The other checks that the info view hides once
 * weight and bone mass are stored too. Every check that depends on loading waits with
 * AccessTest.waitFor.
 */
package app.bodycomposition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.bodycomposition.presenter.BodyCompositionPresenter;
import app.bodycomposition.view.BodyCompositionFragment;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import app.syvevio.ProgressCardTest;
import backend.AccountRoutes;
import backend.ClubBackendServer;
import backend.ProgressRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;

/**
 * The progress overview's body composition: the synced shares in the chart (the rest is other
 * tissue), their rows and the water circle; a tapped row opens its metric's values.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionTest {

    @Rule
    public final HomeServers servers = new HomeServers();
    private ClubBackendServer server;

    /** Joins the club (the progress tracker on: its tab shows the Progress tile) and stores yesterday's fat, muscle and water shares on the server. */
    private HomeActivity joinWithThreeShares(String email) throws Exception {
        server = servers.backend;
        HomeActivity home = HomeScreenTest.joinAndOpenHome(email);
        int userId = App.settings.getUserId();
        // Unix seconds one day back: 24 × 60 × 60 = 86400 s taken from the current time.
        long yesterday = System.currentTimeMillis() / 1000L - 24L * 60L * 60L;
        ProgressRoutes.of(server).storeBodyMetric(userId, "fat", 20.0, "%", yesterday);
        ProgressRoutes.of(server).storeBodyMetric(userId, "muscle_perc", 45.0, "%", yesterday);
        ProgressRoutes.of(server).storeBodyMetric(userId, "bodywater", 55.0, "%", yesterday);
        return home;
    }

    @Test
    public void theSyncedSharesFillTheChartAndTheListAndARowOpensItsMetric() throws Exception {
        HomeActivity home = joinWithThreeShares("shares@example.org");
        ProgressOverviewActivity screen = ProgressCardTest.syncAndOpenOverview(home);
        BodyCompositionFragment fragment = (BodyCompositionFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.body_composition);
        BodyCompositionPresenter presenter = fragment.presenter;
        RecyclerView list = fragment.requireView().findViewById(R.id.list);
        // Waits for both the presenter items and the attached adapter, since the list fills after
        // loading.
        AccessTest.waitFor(() -> presenter.unitItems.size() == 3 && list.getAdapter() != null);

        // Fat, muscle and the other tissue (100 - 20 - 45) in the chart.
        assertEquals("Body fat", presenter.unitItems.get(0).title);
        // Muscle's 45 is the second item. Water's 55 is not among the three chart items, and 20 +
        // 45 + 35 = 100.
        assertEquals(45f, presenter.unitItems.get(1).value, 0.01f);
        assertEquals(35f, presenter.unitItems.get(2).value, 0.01f);
        // Rows: fat, muscle, water, the bone mass placeholder, the other tissue.
        assertEquals(5, list.getAdapter().getItemCount());
        // The list creates no child views until it is measured and laid out. The 400 × 1000 px box
        // gives room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 400, 1000);
        TextView firstValue = list.getChildAt(0).findViewById(R.id.composition_value);
        assertEquals("Body fat", ((TextView) list.getChildAt(0).findViewById(R.id.composition_title)).getText().toString());
        // Only the start of the value, 20, is checked, so whatever follows it does not matter.
        assertEquals(true, firstValue.getText().toString().startsWith("20"));

        // The second row is muscle, so the started intent carries "muscle_perc".
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FitnessProgressTrackerDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("muscle_perc", opened.getStringExtra("extra_metric_type"));
    }

    /** While the Onyx scale is offered, the upgrade prompt shows until each of the five metrics has a value. */
    @Test
    public void theUpgradePromptShowsUntilEveryMetricHasAValue() throws Exception {
        // the club offers its members the Onyx scale
        AccountRoutes.of(servers.backend).addClub(HomeScreenTest.CLUB_ID, new JSONObject().put("features", HomeServers.switches())
                .put("enabled_devices", new JSONArray().put("neo_health_onyx")));
        HomeActivity home = joinWithThreeShares("prompt@example.org");
        int userId = App.settings.getUserId();
        long yesterday = System.currentTimeMillis() / 1000L - 24L * 60L * 60L;
        BodyCompositionFragment fragment = (BodyCompositionFragment) ProgressCardTest.syncAndOpenOverview(home)
                .getSupportFragmentManager().findFragmentById(R.id.body_composition);
        AccessTest.waitFor(() -> fragment.presenter.unitItems.size() == 3);
        // With three metrics stored, the info view is visible.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.info).getVisibility());

        // These two metrics are stored after the first overview opened, so a new sync and overview
        // are needed to read them.
        ProgressRoutes.of(server).storeBodyMetric(userId, "weight", 80.0, "kg", yesterday);
        ProgressRoutes.of(server).storeBodyMetric(userId, "bonemass_percent", 4.0, "%", yesterday);
        BodyCompositionFragment all = (BodyCompositionFragment) ProgressCardTest.syncAndOpenOverview(home)
                .getSupportFragmentManager().findFragmentById(R.id.body_composition);
        AccessTest.waitFor(() -> all.presenter.unitItems.size() == 4);
        // The presenter now holds four items and the info view is gone.
        assertEquals(View.GONE, all.requireView().findViewById(R.id.info).getVisibility());
    }
}
