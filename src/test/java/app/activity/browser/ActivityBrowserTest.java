/*
 * Drives the activity browser end to end under Robolectric against a local club backend. Three
 * definitions are seeded, the member signs up and syncs, and the browser is reached from the
 * explore tab. The one test narrows the list by search text, clears it, then applies the equipment
 * filter by handing the filter screen's answer back by hand. Finally it checks an activity and
 * starts the detail screen. Each step waits on the adapter's count because the list loads
 * asynchronously.
 */
package app.activity.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.activity.ActivityScreens;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentActivity;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The activity browser (the explore tab's activities card, "show all") lists the synced library; a search and the equipment filter narrow it; the checked activity opens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBrowserTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Resets the static debug flag after each test, since a static field keeps its value
        // across tests run in the same JVM.
        Prefs.debugBuild = false;
        server.stop();
    }

    /**
     * Counts the adapter's items rather than laid-out child views, so the number reflects the
     * filtered data even before the RecyclerView has been measured.
     */
    private static int rows(Activity browser) {
        return ((RecyclerView) browser.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    @Test
    public void searchAndEquipmentFilterNarrowTheListAndATapOpensTheActivity() throws Exception {
        server = AppStartTest.startBackend();
        ActivityRoutes routes = ActivityRoutes.of(server);
        // Definitions 601 and 603 both list barbell while 602 lists no equipment; this is what
        // leaves exactly two rows after the filter below.
        routes.addDefinition(ActivityScreens.definition(601, "Bench press", 1, "Barbell", "barbell", "chest_all"));
        routes.addDefinition(ActivityScreens.definition(602, "Push up", 1, null, null, "chest_all"));
        routes.addDefinition(ActivityScreens.definition(603, "Back squat", 1, "Barbell,Rack", "barbell,rack", "legs_quads"));
        // Signs up and waits for the sync so the seeded definitions are in the local library
        // before the browser opens.
        HomeActivity home = ActivityScreens.signUpAndSync("bea@example.org");

        // the explore tab's activities card: "show all" opens the browser
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // The explore tab's card is inflated asynchronously, so the test waits for it before
        // looking up its "show all" button.
        AccessTest.waitFor(() -> home.findViewById(R.id.activities) != null);
        home.findViewById(R.id.activities).findViewById(R.id.top_button).performClick();
        // The browser is only recorded as a started intent, so the test waits for that record and
        // then builds the browser from it.
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ActivityBrowserActivity browser = ActivityScreens.next(home, ActivityBrowserActivity.class);
        AccessTest.waitFor(() -> rows(browser) == 4); // the three and the bundled one

        EditText search = browser.findViewById(R.id.search);
        search.setText("press");
        // Setting the text alone does not filter; the search runs on the editor's search action,
        // which the test fires directly.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AccessTest.waitFor(() -> rows(browser) == 1);
        // Of the four rows only Bench press contains "press", so one row remains.
        assertTrue(ActivityScreens.shownText(browser).contains("Bench press"));

        search.setText("nothing like it");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AccessTest.waitFor(() -> rows(browser) == 0);
        // An empty result shows the no-results text in place of rows.
        assertTrue(ActivityScreens.shownText(browser).contains(browser.getString(R.string.activity_browser_no_results)));
        search.setText("");
        // Searching with an empty query restores all four rows, so the equipment filter below
        // starts from the full list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AccessTest.waitFor(() -> rows(browser) == 4);

        // the equipment filter lists the library's equipment; barbell keeps the two barbell exercises
        browser.findViewById(R.id.filter_equipment).performClick();
        // The request is peeked rather than removed and kept, so the filter's answer can later be
        // delivered to the browser against this same intent.
        Intent filterIntent = shadowOf(browser).peekNextStartedActivityForResult().intent;
        FilterEquipmentActivity filter = ActivityScreens.next(browser, FilterEquipmentActivity.class);
        RecyclerView grid = filter.findViewById(R.id.list);
        // The test expects three equipment entries in the filter, one of them Rack.
        AccessTest.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertTrue(ActivityScreens.shownText(filter).contains("Rack"));
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its child views;
        // without this the loop below would find no children to click.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.equipment_name)).getText().toString().equals("Barbell")) {
                grid.getChildAt(i).performClick();
            }
        }
        // Picking an entry finishes the filter at once; its result carries the lower-case key
        // "barbell", not the shown label "Barbell".
        assertTrue(filter.isFinishing());
        Intent chosen = shadowOf(filter).getResultIntent();
        assertEquals("barbell", chosen.getStringExtra(ActivityBrowserActivity.EXTRA_SELECTED_EQUIPMENT_KEY));
        // Robolectric does not pass results between activities, so the test delivers the filter's
        // answer to the browser itself.
        shadowOf(browser).receiveResult(filterIntent, Activity.RESULT_OK, chosen);
        // Only 601 and 603 list barbell, so two rows remain and Push up drops out.
        AccessTest.waitFor(() -> rows(browser) == 2);
        String shown = ActivityScreens.shownText(browser);
        assertTrue(shown.contains("Back squat"));
        assertFalse(shown.contains("Push up"));

        // a tap checks the activity; "next" opens the detail screen on the checked ones
        RecyclerView list = browser.findViewById(R.id.list);
        // Clicks the row titled Back squat; a tap checks the row rather than opening it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().equals("Back squat")) {
                list.getChildAt(i).performClick();
            }
        }
        browser.findViewById(R.id.next_button).performClick();
        Intent detail = shadowOf(browser).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the checked definition's remote id 603 as a long extra; 0 is only
        // the default when the extra is absent.
        assertEquals(603L, detail.getLongExtra(ActivityDetailActivity.EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, 0));
    }
}
