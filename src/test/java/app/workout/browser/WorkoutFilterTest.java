/*
 * Seeds two workouts with different equipment, opens the browser and searches so both show, then
 * opens the filter screen from the goal chip. The test checks that the filter lists the workouts'
 * equipment, leaves out Barbell and reads the WorkoutFilter from the result intent. It then hands
 * that intent back to the browser, whose results drop the barbell workout.
 */
package app.workout.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.access.AccessTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.res.ids.ViewIds;
import app.start.AppStartTest;
import app.sync.plan.PlanSyncTest;
import backend.WorkoutsRoutes;
import workout.filter.WorkoutFilter;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity;

/** The filter screen, opened from the browser's results (the club tab's Workouts tile opens the browser): it offers what the workouts have, and leaving out equipment narrows the browser's results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WorkoutFilterTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void filterOffersTheWorkoutsEquipmentAndLeavingOneOutNarrowsTheResults() throws Exception {
        WorkoutsRoutes routes = WorkoutsRoutes.of(servers.backend);
        // setEquipment takes the plan definition that addPlanDefinition returns: Mat flow needs a
        // mat, while Bar hard needs a barbell and a mat.
        routes.setEquipment(routes.addPlanDefinition(null, "Mat flow", 3, 1, false, new long[]{}), "Mat");
        routes.setEquipment(routes.addPlanDefinition(null, "Bar hard", 3, 3, false, new long[]{}), "Barbell, Mat");
        HomeActivity home = HomeScreenTest.joinAndOpenHome("fay@example.org");
        PlanSyncTest.runFullSync();

        WorkoutActivity browser = WorkoutBrowserTest.openBrowser(home);
        ((EditText) browser.findViewById(R.id.search)).setText("a");
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Mat flow") && AppStartTest.visibleText(browser).contains("Bar hard"));

        browser.findViewById(ViewIds.goal_filter_chip).performClick();
        Intent open = shadowOf(browser).getNextStartedActivity();
        assertEquals(WorkoutFilterActivity.class.getName(), open.getComponent().getClassName());
        WorkoutFilterActivity filter = Robolectric.buildActivity(WorkoutFilterActivity.class, open).setup().get();
        // The filter shows both equipment names, split out of "Barbell, Mat", and three intensity
        // choices.
        AccessTest.waitFor(() -> AppStartTest.visibleText(filter).contains("Barbell") && AppStartTest.visibleText(filter).contains("Mat")
                && ((RadioGroup) filter.findViewById(R.id.workout_filter_intensities)).getChildCount() == 3);

        RecyclerView equipment = filter.findViewById(R.id.workout_filter_equipment);
        // Barbell is the first equipment row.
        View barbell = equipment.getChildAt(0);
        assertEquals("Barbell", ((android.widget.TextView) barbell.findViewById(ViewIds.label)).getText().toString());
        // Clicking the row marks that equipment as left out, as the excludedEquipmentNames check
        // below confirms.
        barbell.findViewById(ViewIds.root).performClick();
        filter.findViewById(R.id.workout_filter_apply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        WorkoutFilter chosen = (WorkoutFilter) shadowOf(filter).getResultIntent().getSerializableExtra(WorkoutFilterActivity.EXTRA_WORKOUT_FILTER);
        assertEquals(Collections.singleton("Barbell"), chosen.excludedEquipmentNames);
        // The search query travels with the filter.
        assertEquals("a", chosen.searchQuery);

        // back in the browser, the results leave out the workouts that need a barbell
        shadowOf(browser).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Bar hard needs a barbell, so only Mat flow is left.
        AccessTest.waitFor(() -> AppStartTest.visibleText(browser).contains("Mat flow") && !AppStartTest.visibleText(browser).contains("Bar hard"));
    }
}
