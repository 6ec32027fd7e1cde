/*
 * Checks the explore tab's workouts card against seven plain and five pro plan definitions on the
 * backend. After the tab opens, the card's chosen plan ids are read from a stored preference. Each
 * id's pro flag is then looked up in the local plan table, and the flags, in order, must alternate
 * plain and pro for ten plans.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.access.AccessTest;
import app.settings.App;
import backend.WorkoutsRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The explore tab's workouts card: ten workouts at most, normal and pro ones taking turns, and their ids logged. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class ExploreWorkoutsCardTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void exploreCardAlternatesNormalAndProWorkoutsAndLogsTheShownOnes() throws Exception {
        WorkoutsRoutes routes = WorkoutsRoutes.of(servers.backend);
        // Seven plain and five pro plans make twelve: the ten-plan cap can hold five of each in
        // turns, so two plain ones are left out.
        for (int i = 1; i <= 7; i++) {
            routes.addPlanDefinition(null, "Plain " + i, 3, 1, false, new long[]{});
        }
        for (int i = 1; i <= 5; i++) {
            routes.addPlanDefinition(null, "Pro " + i, 3, 1, true, new long[]{});
        }
        HomeActivity home = HomeScreenTest.joinAndOpenHome("wes@example.org", true);

        AHBottomNavigation tabs = home.findViewById(velrato.android.virtuagym.pro.vondelgym.R.id.bottom_navigation);
        // Child 2 of the bottom navigation is the explore tab.
        tabs.getChildAt(2).performClick();
        // The card writes this preference when it has picked its workouts, so the test polls for
        // it.
        AccessTest.waitFor(() -> App.settings.preferences.contains("discover_workout_json"));

        String[] ids = new JSONObject(App.settings.preferences.getString("discover_workout_json", null))
                .getString("plan_ids").split(",");
        StringBuilder pro = new StringBuilder();
        for (String id : ids) {
            // getInt on a cursor with no row throws, so every logged id must exist in the local
            // plan table.
            try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT pro FROM plan WHERE _id = ?", new String[]{id})) {
                cursor.moveToFirst();
                pro.append(cursor.getInt(0));
            }
        }
        // One digit per id, in the logged order: 0 for plain and 1 for pro.
        assertEquals("0101010101", pro.toString());
    }
}
