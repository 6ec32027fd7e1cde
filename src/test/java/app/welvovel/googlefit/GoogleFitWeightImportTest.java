/*
 * Signs up against a local backend, records weight and height data points on the static
 * ContextHolder, then wires a SyveVioPresenter by hand and runs retrieveGoogleFitData in a
 * blocking coroutine. The test waits until the bodymetric table holds the newest weight, then
 * checks the stored profile weight and the height in centimetres. The After method undoes the
 * shared state these steps leave behind: the WorkManager delegate, the backend and ContextHolder's
 * static data.
 */
package app.welvovel.googlefit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.access.AccessTest;
import app.fit.sync.ContextHolder;
import app.fit.sync.GoogleFitActivityInteractor;
import app.fit.sync.SyncDependencies;
import app.format.InchConverter;
import app.format.WeightConverter;
import app.settings.App;
import app.start.AppStartTest;
import app.syvevio.dao.SyveVioDao;
import app.ui.extensions.ViewUtils;
import app.di.providers.scope.AppComponent;
import backend.ClubBackendServer;
import googlefit.GoogleFitSettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import velrato.android.modules.tracker.injection.module.SyncModule;
import velrato.android.virtuagym.Virtuagym;

/** Once Google Fit is connected, the latest weight and height in the user's history come into the profile. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitWeightImportTest {

    private ClubBackendServer server;

    @After
    public void stop() {
        // Clearing the delegate keeps the next test from running its work on this test's
        // WorkManager.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
        // Resets the static ContextHolder state that recordDataPoint and setAccessGranted fill, so
        // data points do not carry into other tests.
        ContextHolder.reset();
    }

    @Test
    public void theLatestWeightIsStoredAsABodyMetricAndTheHeightKept() throws Exception {
        server = AppStartTest.startBackend();
        // The login sync that the sign-up starts stores the server's account (no height yet): it ends before the import.
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp("fit@example.org", "secret-6");
        // Waiting here lets the login sync finish first, so the account it stores cannot overwrite
        // the imported weight and height.
        AppStartTest.waitForSyncs();
        long now = System.currentTimeMillis();
        // Two weights a day apart: the asserts expect the newer one, 78.4 from a minute ago, not
        // the older 80.0.
        ContextHolder.recordDataPoint(new DataPoint(DataType.TYPE_WEIGHT, now - 86_400_000L, 80.0f));
        ContextHolder.recordDataPoint(new DataPoint(DataType.TYPE_WEIGHT, now - 60_000L, 78.4f));
        // Height in metres; 1.82 is expected back as 182 cm.
        ContextHolder.recordDataPoint(new DataPoint(DataType.TYPE_HEIGHT, now - 60_000L, 1.82f));
        ContextHolder.setAccessGranted(true);

        // The presenter as the intake's Google Fit step builds it.
        AppComponent component = ViewUtils.getAppComponent();
        // Each dependency is assigned by hand; googleFit and client are the same objects in both
        // interactors, so they share one connection setting and one set of recorded data.
        SyveVioPresenter presenter = new SyveVioPresenter();
        presenter.userProfile = component.userProfile();
        presenter.analyticsInteractor = component.analyticsInteractor();
        presenter.syveVioFactory = new SyncModule().provideSyveVioFactory(presenter.userProfile);
        presenter.syveVioDataMapper = new SyveVioDao();
        presenter.syveVioDataMapper.database = component.database();
        GoogleFitSettings googleFit = new GoogleFitSettings();
        googleFit.userDetails = presenter.userProfile;
        googleFit.enableConnection();
        ContextHolder client = new ContextHolder();
        client.context = component.context();
        presenter.settingsInteractor = new SyncDependencies();
        presenter.settingsInteractor.googleFit = googleFit;
        presenter.settingsInteractor.googleFitClient = client;
        presenter.settingsInteractor.userDetails = presenter.userProfile;
        presenter.settingsInteractor.weightConverter = new WeightConverter();
        presenter.settingsInteractor.heightConverter = new InchConverter();
        presenter.googleFitActivityInteractor = new GoogleFitActivityInteractor();
        presenter.googleFitActivityInteractor.googleFit = googleFit;
        presenter.googleFitActivityInteractor.googleFitClient = client;

        // runBlocking lets the Java test call the Kotlin suspend function, and it returns only
        // once that function completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RetrieveGoogleFitDataCoroutineKt.retrieveGoogleFitData(presenter, continuation));
        // The bodymetric row may be written after the coroutine returns, so the test waits for it.
        AccessTest.waitFor(() -> storedWeight() == 78.4f);
        // Runs work posted to the main looper so the profile preference is written before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(78.4f, App.settings.preferences.getFloat("profile.weight", 0), 0.01f);
        assertEquals(182, presenter.userProfile.getHeightCm());
    }

    /**
     * Reads the first weight row from bodymetric, or -1 when there is none, so the wait keeps
     * polling until a row appears.
     */
    public static float storedWeight() {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase()
                .rawQuery("SELECT value FROM bodymetric WHERE type = ?", new String[]{"weight"})) {
            return cursor.moveToFirst() ? cursor.getFloat(0) : -1;
        }
    }
}
