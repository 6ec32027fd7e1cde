/*
 * Checks that opening a client from the coach home makes it the selected client. The @Before step
 * adds one client and clicks the first row of the client list, and each test builds on that
 * selection. One waits for the home's bottom bar to show the client's full name and open the
 * client detail. Another runs the selected-client sync worker directly and reads the stored plan
 * instance's user from the database. The last opens the detail's info page and uses its sync
 * button to download an instance.
 */
package app.coach.selected;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.clientList;
import static app.coach.CoachTestSetup.openHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.database.DatabaseUtils;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.coach.CoachTestSetup;
import app.elritec.detail.ElriTecDetailActivity;
import backend.WorkoutsRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.CoachSelectedClientSyncWorker;

/**
 * The client a coach opened stays selected: the coach home's bottom bar names it and opens it
 * again, and the selected client's sync downloads the client's plan instances.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectedClientTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Before
    public void openAda() throws Exception {
        coach.addAda();
        // Clicking the first row is what selects the client; every test below depends on this step
        // having run first.
        clientList(openHome(1)).findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void theBottomBarNamesTheSelectedClientAndOpensIt() throws Exception {
        Activity home = openHome(1);
        android.view.View bar = home.findViewById(R.id.selected_coach_client_bottom_bar);
        // The wait needs both the bar shown and its label reading the client's full name.
        waitFor(() -> bar.isShown() && "Ada Lovelace".equals(((TextView) bar.findViewById(app.res.ids.ViewIds.label)).getText().toString()));
        // The click goes to label_holder, not to the bar itself, and must start the client detail.
        home.findViewById(R.id.label_holder).performClick();
        assertEquals(ElriTecDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSelectedClientsSyncStoresTheClientsPlanInstances() throws Exception {
        int ada = coach.server.findAccount("ada@example.org").optInt("id");
        // The plan instance is added on the backend under the client's id with the given plan id
        // and two time bounds; its returned id is the key looked up locally.
        long instance = WorkoutsRoutes.of(coach.server).addPlanInstance(ada, 9001, 1_700_000_000L, 1_702_000_000L);
        // Empty input data and a direct executor let doWork run on the test thread, so the
        // database read right after sees what it stored.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(),
                new CoachSelectedClientSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        // The stored row's user_id must equal the client's id, so the instance is kept under the
        // client, not the coach.
        assertEquals(String.valueOf(ada), DatabaseUtils.stringForQuery(Virtuagym.db.getReadableDatabase(),
                "SELECT user_id FROM plan_instance WHERE plan_inst_id = ?", new String[]{String.valueOf(instance)}));
    }

    @Test
    public void theInfoPagesSyncButtonRunsTheSelectedClientsSync() throws Exception {
        int ada = coach.server.findAccount("ada@example.org").optInt("id");
        long instance = WorkoutsRoutes.of(coach.server).addPlanInstance(ada, 9001, 1_700_000_000L, 1_702_000_000L);
        Activity detail = CoachTestSetup.openFirstClient(openHome(1)).get();
        ((ViewPager) detail.findViewById(R.id.client_pager)).setCurrentItem(1, false);
        // Page 1 of the pager is where the sync button appears, and it only exists once that page
        // is built, hence the wait.
        waitFor(() -> detail.findViewById(R.id.client_info_sync) != null);
        detail.findViewById(R.id.client_info_sync).performClick();
        // The sync runs asynchronously, so the test polls until exactly one row with the instance
        // id exists.
        waitFor(() -> DatabaseUtils.queryNumEntries(Virtuagym.db.getReadableDatabase(), "plan_instance",
                "plan_inst_id = ?", new String[]{String.valueOf(instance)}) == 1);
    }
}
