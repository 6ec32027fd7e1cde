/*
 * Two tests of the habits flow. The first wires a HabitInteractor, a HabitActivityLoader and a
 * HabitCompletionNotifier by hand, sharing one UserProfile and one HabitCountInteractor. It
 * activates the strength habit, logs eight sets, shows the completion dialog fragment once, and
 * then has the full sync worker send the habit and store its remote id. The second starts the
 * three default habits from the My Plan tab and checks that the full sync leaves one row per
 * habit, each with its own remote id. logEightSetsToday is shared with the other habit tests.
 */
package app.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.access.AccessTest;
import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.activity.ActivityScreens;
import app.activity.mapping.Activity2;
import app.analytics.events.AnalyticsTracker;
import app.habit.calendar.data.HabitCountInteractor;
import app.habit.calendar.data.HabitLocalDataSource;
import app.habit.calendar.data.HabitMapper;
import app.habit.goal.data.HabitActivityMapper;
import app.habit.goal.data.HabitActivityRepository;
import app.habit.model.Habit;
import app.habit.model.HabitProgressGroup;
import app.habit.model.HabitType;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.sync.plan.PlanSyncTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import backend.ProgressRoutes;
import user.profile.UserProfile;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;

/**
 * The strength habit, wired as the My Plan tab wires it: sets logged today reach its daily goal,
 * which is reported once; the full sync sends the habit to the habits service.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitsTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void aHabitReachedTodayIsReportedOnceAndSynced() throws Exception {
        server = AppStartTest.startBackend();
        // the login sync that the sign-up starts ends before the test runs the full sync
        AppStartTest.useOwnWorkManager();
        FragmentActivity home = (FragmentActivity) AccessTest.signUp("hal@example.org", "secret-9");
        AppStartTest.waitForSyncs();
        UserProfile user = new UserProfile();
        user.context = home.getApplicationContext();
        // These fields are normally injected; the loader reads habits through this same
        // interactor, and the notifier shares its habitDataMapper.
        HabitInteractor habits = new HabitInteractor();
        habits.habitFactory = new HabitFactory();
        habits.habitFactory.userDetails = user;
        habits.habitRepository = new HabitLocalDataSource();
        habits.habitRepository.mapper = new HabitMapper();
        habits.habitRepository.userDetails = user;
        habits.habitDataMapper = new HabitCountInteractor();
        HabitActivityLoader loader = new HabitActivityLoader();
        loader.habitInteractor = habits;
        loader.habitActivityRepository = new HabitActivityRepository();
        loader.habitActivityRepository.userDetails = user;
        loader.habitActivityRepository.mapper = new HabitActivityMapper();
        loader.habitActivityRepository.mapper.activityMapper = ActivityRepository.mapperForSettings();
        loader.habitActivityRepository.mapper.database = Virtuagym.db.getWritableDatabase();
        HabitCompletionNotifier notifier = new HabitCompletionNotifier();
        notifier.activity = home;
        notifier.habitDataMapper = habits.habitDataMapper;
        notifier.analyticsInteractor = new AnalyticsTracker(home);

        // Only strength is activated, so the week below holds one habit group.
        habits.activateHabit(habits.habitFactory.createDefaultHabit(HabitType.STRENGTH)).toBlocking().first();
        logEightSetsToday();

        List<HabitProgressGroup> week = loader.loadHabitActivities(Timestamp.Companion.now()).toBlocking().first();
        assertEquals(1, week.size());
        assertEquals(HabitType.STRENGTH, week.get(0).habit.getType());
        // The notifier adds a fragment tagged "habit_completed"; pending transactions are run so
        // the lookup finds it.
        notifier.notifyCompletedHabits(week);
        home.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("habit_completed"));
        // Reporting the habit stores today as its last completed day.
        AccessTest.waitFor(() -> loadStrength(loader).lastDayCompleted.isToday());

        // Reached once a day: the stored mark keeps the goal from being reported again.
        home.getSupportFragmentManager().beginTransaction()
                .remove(home.getSupportFragmentManager().findFragmentByTag("habit_completed")).commitNow();
        // The dialog was removed; a fresh load and notify must add nothing, because today is
        // already marked.
        notifier.notifyCompletedHabits(loader.loadHabitActivities(Timestamp.Companion.now()).toBlocking().first());
        home.getSupportFragmentManager().executePendingTransactions();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("habit_completed"));

        // The full sync runs on the test thread with Runnable::run as its executor.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(),
                new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        // The habits service holds one habit for the member: strength.
        List<JSONObject> sent = ProgressRoutes.of(server).habitsOf(App.settings.getUserId());
        assertEquals(1, sent.size());
        assertEquals("strength", sent.get(0).getString("type"));
        Habit stored = loadStrength(loader);
        // The sync stores the server's habit_guid as the local remote id and clears the dirty
        // mark.
        assertEquals(sent.get(0).getString("habit_guid"), stored.remoteId);
        assertTrue(!stored.dirty);
    }

    @Test
    public void habitsStartedOnMyPlanStandOnceAfterTheFullSync() throws Exception {
        server = AppStartTest.startBackend();
        HomeActivity home = ActivityScreens.signUpAndSync("ivy@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        // The My Plan tab, child 1, shows the habits introduction as a dialog; its positive button
        // starts the default habits.
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // COUNT(DISTINCT remote_id) ignores nulls, so the text reads distinct remote ids, then
        // rows.
        String rows = "SELECT COUNT(DISTINCT remote_id) || ':' || COUNT(*) FROM habit WHERE user_id = " + App.settings.getUserId();
        // "0:3" means three rows and no remote ids yet.
        AccessTest.waitFor(() -> "0:3".equals(DatabaseUtils.stringForQuery(Virtuagym.db.getReadableDatabase(), rows, null)));

        // the full sync sends the three and reads them back: each stands once, with its remote id
        assertEquals(ListenableWorker.Result.success(), PlanSyncTest.runFullSync());
        assertEquals(3, ProgressRoutes.of(server).habitsOf(App.settings.getUserId()).size());
        // "3:3" means three rows with three different remote ids, so no habit was stored twice.
        assertEquals("3:3", DatabaseUtils.stringForQuery(Virtuagym.db.getReadableDatabase(), rows, null));
    }

    /** Eight sets of one exercise logged today: the strength habit's daily goal. */
    public static void logEightSetsToday() {
        // Eight reps entries make eight sets of exercise 55.
        ActivityJsonModel json = new ActivityJsonModel();
        json.actId = 55;
        json.kcal = 60;
        json.userId = App.settings.getUserId();
        json.reps = Arrays.asList(10, 10, 10, 10, 8, 8, 8, 8);
        // The timestamp is in seconds, and the edit time matches it.
        json.timestamp = System.currentTimeMillis() / 1000L;
        json.timestampEdit = json.timestamp;
        Activity2 logged = ActivityRepository.mapperForSettings().fromJsonModel(json);
        // The remote id is cleared before the insert.
        logged.remoteId = null;
        // The insert is blocked on so the activity is stored before the caller loads habits.
        new ActivityDataMapper().insert(logged).toBlocking().value();
    }

    private static Habit loadStrength(HabitActivityLoader loader) {
        // This uses the loader's interactor, indexed by the strength type's ordinal, as in
        // HabitSettingsTest.
        return loader.habitInteractor.getHabitsForWeek(Timestamp.Companion.now()).toBlocking().first()
                .get(HabitType.STRENGTH.ordinal());
    }
}
