/*
 * Runs the selected-client sync worker after a coach picks a client in the home screen's client
 * list, then reads the plan-instance sync time kept per member id. The coach rule adds the client;
 * the click on the list's first row has to happen before doWork, because the stamp is checked for
 * that client.
 */
package app.sync.cache;

import static app.coach.CoachTestSetup.clientList;
import static app.coach.CoachTestSetup.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.coach.CoachTestSetup;
import app.googlefit.sync.SyncHelpers;
import app.sync.ActivityCountType;
import velrato.android.virtuagym.structure.domain.sync.worker.CoachSelectedClientSyncWorker;

/** The selected client's sync records its plan instance sync time under the client's member id. */
@RunWith(RobolectricTestRunner.class)
public class KeyedTimestampTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void theSelectedClientsSyncStampsThatClientsPlanInstanceSync() throws Exception {
        long ada = coach.addAda();
        clientList(openHome(1)).findViewHolderForAdapterPosition(0).itemView.performClick();
        long before = System.currentTimeMillis();

        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // The worker is built with an empty input, so the client it syncs comes from the selection
        // made by the click, not from its parameters.
        assertEquals(ListenableWorker.Result.success(),
                new CoachSelectedClientSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        // The stamp for this member must be at or after the clock reading, while the member id one
        // higher must still hold an earlier stamp, which shows the time is stored under each
        // member and not shared.
        assertTrue(SyncHelpers.lastSyncStateForMember(ActivityCountType.PLAN_INSTANCE, ada).getMillis() >= before);
        assertTrue(SyncHelpers.lastSyncStateForMember(ActivityCountType.PLAN_INSTANCE, ada + 1).getMillis() < before);
    }
}
