/*
 * Runs the full, to-background and login sync workers against a local backend whose workout and
 * account routes the tests fill, and checks the plan tables afterwards through the string helper.
 * Each test starts the server, switches to the test's own WorkManager, signs up and waits for the
 * syncs the sign-up starts, so only the worker the test calls writes during its checks. Local
 * changes are made by writing rows with dirty = 1, which a sync is expected to send and then
 * clear. Some uploads end after doWork returns, so those checks poll with waitFor.
 */
package app.sync.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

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

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.access.AccessTest;
import app.settings.App;
import app.start.AppStartTest;
import backend.AccountRoutes;
import backend.ClubBackendServer;
import backend.WorkoutsRoutes;
import app.actinst.schema.ActivityRepository;
import app.db.plan.PlanDefinitionDataMapper;
import app.plan.definition.PlanDefinition;
import app.plan.definition.PlanDefinitionFactory;
import app.resources.ContextResourceProvider;
import k.a.d.d.b.l.goal.DefaultGoal;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessToBackgroundSyncWorker;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessLoginSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;

/** The full sync downloads the workouts and the member's plan, and sends the plan scheduled here. */
@RunWith(RobolectricTestRunner.class)
public class PlanSyncTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Clearing the delegate undoes useOwnWorkManager, so the next test starts without it.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    /**
     * Runs one full sync on the calling thread and returns its result; callers assert it is
     * success.
     */
    public static ListenableWorker.Result runFullSync() {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
    }

    @Test
    public void fullSyncDownloadsPlanDefinitionsAndInstancesAndSendsNewInstances() throws Exception {
        server = AppStartTest.startBackend();
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp("pia@example.org", "secret-4");
        // Waiting here keeps the sign-up's own syncs from running alongside the worker the test
        // calls.
        AppStartTest.waitForSyncs();
        int userId = App.settings.getUserId();
        WorkoutsRoutes routes = WorkoutsRoutes.of(server);
        // The null club gives a definition that belongs to no club; the two id arrays {101, 102}
        // and {103} are what the day check below counts as two days with three activities.
        long fullBody = routes.addPlanDefinition(null, "Full body", 3, 1, false, new long[]{101, 102}, new long[]{103});
        long gone = routes.addPlanDefinition(null, "Old plan", 3, 1, false, new long[]{104});
        // The server takes times in seconds while the local rows hold milliseconds, which is why
        // the queries below look for 1700000000000.
        long onServer = routes.addPlanInstance(userId, fullBody, 1_700_000_000L, 1_702_000_000L);
        // a plan scheduled on this device, not yet sent
        Virtuagym.db.getWritableDatabase().execSQL("INSERT INTO plan_instance (remote_plan_definition_id, start_date,"
                + " end_date, user_id, deleted, dirty) VALUES (?, 1700500000000, 1702500000000, ?, 0, 1)",
                new Object[]{fullBody, userId});

        assertEquals(ListenableWorker.Result.success(), runFullSync());

        assertEquals("Full body", string("SELECT name FROM plan WHERE planid = " + fullBody));
        // MAX(dayid) + 1 counts the days when the ids start at 0: days 0 and 1 with three actinst
        // rows give 2:3.
        assertEquals("3 activities on 2 days", "2:3", string("SELECT (MAX(dayid) + 1) || ':' || COUNT(*) FROM actinst"
                + " WHERE plan_definition_local_id = (SELECT _id FROM plan WHERE planid = " + fullBody + ")"));
        assertEquals(String.valueOf(onServer), string("SELECT plan_inst_id FROM plan_instance WHERE start_date = 1700000000000"));
        List<JSONObject> held = routes.findPlanInstances(userId);
        // The server now holds its own instance plus the one sent from here; index 1 is the sent
        // one, starting at 1_700_500_000 seconds, and its server id must have been written back to
        // the local row, which is no longer dirty.
        assertEquals(2, held.size());
        assertEquals(1_700_500_000L, held.get(1).getLong("start_date"));
        assertEquals(String.valueOf(held.get(1).getLong("plan_inst_id")),
                string("SELECT plan_inst_id FROM plan_instance WHERE start_date = 1700500000000 AND dirty = 0"));

        // the next sync reads only what changed: a plan the platform withdrew is removed here
        assertEquals("1", string("SELECT COUNT(*) FROM plan WHERE planid = " + gone));
        // Only this definition is deleted on the server; after the next sync it must be gone
        // locally while the other definition stays.
        routes.deletePlanDefinition(gone);
        assertEquals(ListenableWorker.Result.success(), runFullSync());
        assertEquals("0", string("SELECT COUNT(*) FROM plan WHERE planid = " + gone));
        assertEquals("1", string("SELECT COUNT(*) FROM plan WHERE planid = " + fullBody));
    }

    @Test
    public void toBackgroundSyncPostsTheWorkoutMadeHere() throws Exception {
        server = AppStartTest.startBackend();
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp("ida@example.org", "secret-5");
        AppStartTest.waitForSyncs();
        // The factory is given the app's resources before it builds a plan from the
        // muscle-building goal.
        PlanDefinitionFactory factory = new PlanDefinitionFactory();
        factory.resourceRetriever = new ContextResourceProvider(RuntimeEnvironment.getApplication());
        PlanDefinition plan = PlanDefinitionFactory.createPlanDefinition(factory, 0,
                DefaultGoal.BUILD_MUSCLE.toGoal(RuntimeEnvironment.getApplication().getResources()));
        // One activity with act id 42 and two rep counts, 12 and 10, is added as a new day; 42 is
        // how the check after the upload finds its row.
        ActivityJsonModel json = new ActivityJsonModel();
        json.actId = 42;
        json.kcal = 0;
        json.reps = java.util.Arrays.asList(12, 10);
        plan.daysWithActivities.add(new java.util.ArrayList<>(Collections.singletonList(
                ActivityRepository.mapperForSettings().fromJsonModel(json))));
        // toBlocking().value() waits for the save, so the plan is in the database before the
        // worker runs.
        new PlanDefinitionDataMapper().saveAll(Collections.singletonList(plan)).toBlocking().value();

        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(),
                new FitnessToBackgroundSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());

        // the definitions' step reports when its first part ends; the post goes on after it
        AccessTest.waitFor(() -> "0".equals(string("SELECT dirty FROM plan WHERE _id = " + plan.localId)));
        // Once the plan is no longer dirty its remote id is in planid; the activity row must carry
        // the same plan id and have received an actinstid of its own.
        String remoteId = string("SELECT planid FROM plan WHERE _id = " + plan.localId);
        assertEquals(remoteId, string("SELECT planid FROM actinst WHERE actdefid = 42 AND actinstid IS NOT NULL"));
        // the next full sync reads it back as the member's own workout, not a second copy
        assertEquals(ListenableWorker.Result.success(), runFullSync());
        // A count of 1 with is_mine = 1 shows the downloaded copy was merged into the existing row
        // rather than added beside it.
        assertEquals("1", string("SELECT COUNT(*) FROM plan WHERE planid = " + remoteId + " AND is_mine = 1"));
    }

    @Test
    public void aRefusedWorkoutDeleteStaysForTheNextSyncAndTheRestIsStillSent() throws Exception {
        server = AppStartTest.startBackend();
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp("uma@example.org", "secret-6");
        AppStartTest.waitForSyncs();
        int userId = App.settings.getUserId();
        WorkoutsRoutes routes = WorkoutsRoutes.of(server);
        // A definition with no club, downloaded first so a local row exists that the test can then
        // mark deleted.
        long platforms = routes.addPlanDefinition(null, "Platform plan", 3, 1, false, new long[]{101});
        assertEquals(ListenableWorker.Result.success(), runFullSync());
        // deleted here, which the server refuses (404: not the member's own), and a plan scheduled here
        Virtuagym.db.getWritableDatabase().execSQL("UPDATE plan SET deleted = 1, dirty = 1 WHERE planid = ?",
                new Object[]{platforms});
        // A plan instance scheduled here on that same definition gives the upload a second change
        // besides the delete.
        Virtuagym.db.getWritableDatabase().execSQL("INSERT INTO plan_instance (remote_plan_definition_id, start_date,"
                + " end_date, user_id, deleted, dirty) VALUES (?, 1700500000000, 1702500000000, ?, 0, 1)",
                new Object[]{platforms, userId});

        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(),
                new FitnessToBackgroundSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        // Polls until the instance upload clears its dirty flag, since it can end after doWork
        // returns.
        AccessTest.waitFor(() -> "0".equals(string("SELECT dirty FROM plan_instance WHERE start_date = 1700500000000")));
        // The refused delete keeps deleted and dirty at 1 so a later sync tries again, and no API
        // error is left in the preferences even though the server refused it.
        assertEquals("1:1", string("SELECT deleted || ':' || dirty FROM plan WHERE planid = " + platforms));
        assertEquals("", App.settings.preferences.getString("latest_api_error", ""));
    }

    @Test
    public void fullSyncDownloadsTheWorkoutsOfTheClubsSubscribedTo() throws Exception {
        server = AppStartTest.startBackend();
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp("ivo@example.org", "secret-8");
        AppStartTest.waitForSyncs();
        // the member's club takes the workouts of two other clubs: the login sync stores that with the club
        AccountRoutes.of(server).addClub(1, new JSONObject().put("subscribed_content", new JSONArray()
                .put(new JSONObject().put("club_id", 7001).put("content_types", new JSONArray().put("workouts")))
                .put(new JSONObject().put("club_id", 7002).put("content_types", new JSONArray().put("workouts")))), "ivo@example.org");
        // This login sync stores the club's subscriptions to clubs 7001 and 7002; it must run
        // before the full sync, which is expected to fetch those clubs' workouts.
        assertEquals(ListenableWorker.Result.success(), new FitnessLoginSyncWorker(RuntimeEnvironment.getApplication(),
                new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork());
        WorkoutsRoutes routes = WorkoutsRoutes.of(server);
        // One definition for each subscribed club; both names must arrive after the full sync.
        long first = routes.addPlanDefinition(7001L, "Club plan", 3, 1, false, new long[]{101});
        long second = routes.addPlanDefinition(7002L, "Other club plan", 3, 1, false, new long[]{102});

        assertEquals(ListenableWorker.Result.success(), runFullSync());
        assertEquals("Club plan", string("SELECT name FROM plan WHERE planid = " + first));
        assertEquals("Other club plan", string("SELECT name FROM plan WHERE planid = " + second));
    }

    /**
     * Returns the first column of the first row as a string; a query with no rows fails the
     * assertion, with the SQL as its message, before getString is reached.
     */
    static String string(String sql) {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(sql, null)) {
            assertTrue(sql, cursor.moveToFirst());
            return cursor.getString(0);
        }
    }
}
