/*
 * Checks that the full sync worker pulls activity definitions from the library, the member's own
 * list and the member's club, and stores them with their instruction steps. The backend is seeded
 * only after the sign-up sync ends, the worker runs inline on the test thread, and then the local
 * repository and the instructions table are read. A definition of another club must not be stored,
 * which the total count of four shows.
 */
package app.activity.definition;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.db.instructions.InstructionsTable;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ActivityRoutes;
import backend.ClubBackendServer;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;

/** The full sync downloads the library's, the member's own and the club's activity definitions with their steps. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDefinitionSyncTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Clears the WorkManager delegate so the next test does not reuse this test's instance.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Prefs.debugBuild = false;
        server.stop();
    }

    /**
     * Builds a definition in the backend's JSON shape: url_id is "a" plus the id (501 gives
     * "a501"), searchfield is the lower-cased name, and each step becomes one instructions entry;
     * with no steps the array is empty.
     */
    public static JSONObject definition(long id, String name, int type, String... steps) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("type", type).put("url_id", "a" + id)
                .put("searchfield", name.toLowerCase()).put("instructions", new JSONArray(Arrays.asList(steps)));
    }

    @Test
    public void fullSyncStoresTheDefinitionsAndTheirSteps() throws Exception {
        server = AppStartTest.startBackend();
        // the login sync that the sign-up starts ends before the test runs the full sync
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp("ada@example.org", "secret-7");
        AppStartTest.waitForSyncs();
        // Sets the primary club to 12 after sign-up, so club 12's definitions are reachable and
        // club 13's are not.
        server.findAccount("ada@example.org").put("primary_club", 12);
        ActivityRoutes routes = ActivityRoutes.of(server);
        routes.addDefinition(definition(501, "Bench press", 1, "Lie down", "Push the bar up"));
        routes.addOwnDefinition("ada@example.org", definition(502, "My row", 1));
        routes.addClubDefinition(12, definition(503, "Club spinning", 0));
        routes.addClubDefinition(13, definition(504, "Other club's", 0));

        // Runnable::run as the task executor runs the worker's tasks inline, so doWork finishes on
        // the test thread before the asserts.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(),
                new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());

        ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
        assertEquals("Bench press", repository.findByRemoteId(501).toBlocking().value().title);
        assertEquals("My row", repository.findByRemoteId(502).toBlocking().value().title);
        assertEquals("Club spinning", repository.findByRemoteId(503).toBlocking().value().title);
        // 501, 502 and 503 plus the bundled definition make four; 504 from club 13 is not stored.
        assertEquals("the three reachable and the bundled one", 4, repository.query(null).toBlocking().value().size());
        // Definition 501 was seeded with two steps, so two instruction rows reference it.
        assertEquals(2, android.database.DatabaseUtils.queryNumEntries(Virtuagym.db.getReadableDatabase(),
                InstructionsTable.Companion.getTableName(), InstructionsTable.Companion.getActDefIdColumn() + " = 501"));
    }
}
