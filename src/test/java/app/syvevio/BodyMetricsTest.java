/*
 * Opens the weight's progress detail screen the way a member reaches it, from home through the
 * account settings, and works it against a local backend. It exercises the values typed into the
 * input dialog, the graph and list adapter, the time-frame selector, and the full sync that
 * uploads and deletes values. The before-method signs up, waits for the sign-up's syncs and starts
 * the screen from the intent the weight row fires, so every test works on that screen and its
 * presenter's item list. The presenter's results arrive asynchronously, so most checks poll with
 * waitFor.
 */
package app.syvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.access.AccessTest;
import app.device.ConnectionOverviewTest;
import app.dialog.SingleUnitInput;
import app.settings.AccountSettingsScreenTest;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.syvevio.detail.view.adapter.GraphAndListAdapter;
import app.syvevio.detail.view.adapter.GraphOrListItem;
import backend.ClubBackendServer;
import backend.ProgressRoutes;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

/**
 * The weight's progress screen, opened from the account settings' weight row: values typed into its value
 * input show in the graph and the list; the full sync sends them, and sends a deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyMetricsTest {

    private ClubBackendServer server;
    private ActivityController<FitnessProgressTrackerDetailActivity> controller;
    private FitnessProgressTrackerDetailActivity screen;

    @Before
    public void openWeightProgress() throws Exception {
        server = AppStartTest.startBackend();
        // the login sync that the sign-up starts ends before the tests run the full sync
        AppStartTest.useOwnWorkManager();
        Activity home = AccessTest.signUpToHome("bea@example.org", "secret-8");
        AppStartTest.waitForSyncs();
        AccountSettingsActivity account = AccountSettingsScreenTest.openFromSettings(home);
        account.findViewById(R.id.account_settings_weight).performClick();
        // The click starts the screen through the account screen, so the test waits until an
        // intent is queued, then builds the screen from it and lets setup bring it to a resumed,
        // visible state.
        AccessTest.waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(FitnessProgressTrackerDetailActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        screen = controller.get();
    }

    @After
    public void stopServer() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Prefs.debugBuild = false;
        server.stop();
    }

    /**
     * Opens the input with the add button, types the text and confirms; it does not wait, so
     * callers poll for the outcome.
     */
    private void logValue(String typed) throws Exception {
        screen.findViewById(R.id.fab_add).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText(typed);
        input.findViewById(R.id.positive_button).performClick();
    }

    /** The list's first item: the graph of the shown values. */
    private GraphOrListItem graph() {
        RecyclerView list = screen.findViewById(R.id.list);
        // Item 0 is the graph and the values follow it, which is why two values give the adapter a
        // count of 3.
        return (GraphOrListItem) ((GraphAndListAdapter) list.getAdapter()).getItem(0);
    }

    private int storedRows() {
        // Counts every body metric row, with no filter on type or deletion.
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM bodymetric", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private void fullSync() throws Exception {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(),
                new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
    }

    @Test
    public void loggedValuesShowInTheGraphAndTheirDeletionIsSynced() throws Exception {
        int userId = App.settings.getUserId();
        // The server's value is dated a day back, in seconds, so it is older than the typed one
        // and comes first in the items once synced.
        long yesterday = System.currentTimeMillis() / 1000L - 24L * 60L * 60L;
        long onOtherPhone = ProgressRoutes.of(server).storeBodyMetric(userId, "weight", 82.0, "kg", yesterday);
        logValue("81.5");
        // Before the sync only the typed value is shown; the server's value arrives with the full
        // sync.
        AccessTest.waitFor(() -> screen.getPresenter().detailInteractor.items.size() == 1);

        fullSync();
        // The screen is paused and resumed before the wait for two items, which the synced value
        // only reaches after the screen is shown again.
        controller.pause().resume();
        AccessTest.waitFor(() -> screen.getPresenter().detailInteractor.items.size() == 2);
        assertEquals(2, graph().graphDayEntries.entries.size());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
        // lastSyveVio holds the newest value, the 81.5 typed here, not the server's older 82.
        assertEquals(81.5f, screen.getPresenter().lastSyveVio.value, 0.01f);
        // The full sync sent the typed value up, so the server holds both.
        assertEquals(2, ProgressRoutes.of(server).bodyMetricsOf(userId).size());

        SyveVio older = screen.getPresenter().detailInteractor.items.get(0);
        assertEquals(82f, older.value, 0.01f);
        // The deletion goes through the presenter; the next full sync must send it, leaving the
        // server's row with deleted = 1 and one row in the local table.
        screen.getPresenter().onDeleteSyveVioClicked(Collections.singletonList(older));
        AccessTest.waitFor(() -> screen.getPresenter().detailInteractor.items.size() == 1);
        fullSync();
        assertEquals(1, ProgressRoutes.of(server).findBodyMetric(userId, onOtherPhone).getInt("deleted"));
        assertEquals(1, storedRows());
    }

    @Test
    public void theTimeFramesShowTheValuesSinceTheirStart() throws Exception {
        int userId = App.settings.getUserId();
        // Two values, 50 days and 1 day old: All time shows both, one month only the newer, three
        // months both again.
        long day = 24L * 60L * 60L;
        long now = System.currentTimeMillis() / 1000L;
        ProgressRoutes.of(server).storeBodyMetric(userId, "weight", 84.0, "kg", now - 50 * day);
        ProgressRoutes.of(server).storeBodyMetric(userId, "weight", 82.0, "kg", now - day);
        fullSync();
        controller.pause().resume();
        // All time at first, then one month, then three months.
        AccessTest.waitFor(() -> screen.getPresenter().detailInteractor.items.size() == 2);
        Spinner timeFrames = screen.findViewById(R.id.content_type_selector);
        // The listener is called directly with positions 0 and 1; the item counts asserted after
        // each are 1 and then 2, since 50 days falls outside one month but inside three.
        timeFrames.getOnItemSelectedListener().onItemSelected(timeFrames, null, 0, 0);
        AccessTest.waitFor(() -> screen.getPresenter().detailInteractor.items.size() == 1);
        timeFrames.getOnItemSelectedListener().onItemSelected(timeFrames, null, 1, 1);
        AccessTest.waitFor(() -> screen.getPresenter().detailInteractor.items.size() == 2);
        AccessTest.waitFor(() -> graph().graphDayEntries.entries.size() == 2);
    }

    @Test
    public void aValueOfZeroOrLessIsNotStored() throws Exception {
        // Neither 0 nor -4 may be stored, and the dialog must be closed afterwards.
        logValue("0");
        logValue("-4");
        // Idling the main looper, sleeping, then idling again gives work started by the two inputs
        // time to finish and post back, so an empty table means nothing was saved rather than not
        // yet saved.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, storedRows());
        assertTrue(screen.getPresenter().detailInteractor.items.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theScalesInputIsOfferedForItsMetricsUntilAScaleIsPaired() throws Exception {
        // A member without a club and no paired scale: the weight's input is the scale's.
        screen.findViewById(R.id.fab_add).performClick();
        // Before a scale is paired, the input's title is the metric joined to the scale's name by
        // a middle dot.
        assertEquals("Weight · " + screen.getString(R.string.neo_health_onyx_name),
                ((SingleUnitInput) ShadowDialog.getLatestDialog()).title);
        ShadowDialog.getLatestDialog().dismiss();
        // the member pairs the scale in My devices, reached from the home screen
        ConnectionOverviewTest.pair(ConnectionOverviewTest.myDevicesIntent((HomeActivity) AppStartTest.start()),
                R.string.neo_health_onyx_name, "NH-ONYX 1", "00:11:22:33:44:55");
        // After pairing in My devices the same button opens the input with the plain title.
        screen.findViewById(R.id.fab_add).performClick();
        assertEquals("Weight", ((SingleUnitInput) ShadowDialog.getLatestDialog()).title);
    }
}
