/*
 * Fills a device sync service's dependencies from a component that is built on first request and
 * then cached, and records when a sync happened. initDependencies lets the superclass run first,
 * then pulls each repository, mapper and helper from the component and builds a DeviceSession from
 * its prefs, package manager and profile. injectComponent reads that session, so it has to run
 * after initDependencies. Before that the field is null and the method throws.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.one;

import android.content.pm.PackageManager;

import app.settings.App;
import app.settings.Prefs;
import app.units.Timestamp;
import app.ui.extensions.ViewUtils;
import app.di.providers.scope.AppComponent;
import app.injection.ComponentInjector;
import velrato.android.modules.tracker.domain.model.device.connection.session.DeviceSession;
import app.device.sync.SyncService;
import app.device.sync.SyncState;
import app.core.device.hardware.di.component.SyncComponent;
import velrato.android.modules.tracker.injection.component.SyncComponentImpl;
import velrato.android.modules.tracker.injection.module.SyncModule;

import dagger.internal.Preconditions;
import app.util.common.CommonHelpers;

/**
 * Sync service for the ZallaFen One device; dependencies come from a lazily built SyncComponent
 * rather than from injection at construction.
 */
public class ZallaFenOneService extends SyncService {
    public DeviceSession deviceSession;

    // Stores the current time as the moment of the last sync.
    @Override
    public void injectComponent() {
        DeviceSession deviceSession = this.deviceSession;
        Timestamp now = Timestamp.Companion.now();
        if (deviceSession == null) {
            // throw null raises a NullPointerException, so no timestamp is written until a session
            // has been created.
            throw null;
        }
        Prefs prefs = App.settings;
        long millis = now.getMillis();
        // The value is written as a long of milliseconds under this fixed preference key.
        CommonHelpers.putLongPreference(prefs.preferences, "device.neo_health_one.last_sync", millis);
    }

    public SyncComponent component;

    @Override
    public SyncComponent createComponent() {
        // The component is built once and kept in the field, so every later call, including the
        // one in initDependencies, gets the same instance.
        if (component == null) {
            AppComponent appComponent = ViewUtils.getAppComponent();
            SyncModule syncModule = new SyncModule();
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            component = new SyncComponentImpl(syncModule, appComponent, null);
        }
        return component;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // The cast relies on createComponent returning a SyncComponentImpl; an override that
        // returns another type would fail here with ClassCastException.
        SyncComponentImpl createComponent = (SyncComponentImpl) createComponent();
        deviceRepository = createComponent.getClubFeatures();
        syncState = (SyncState) createComponent.getSyncState();
        profile = createComponent.getProfile();
        activityRepository = createComponent.getActivityRepository();
        summaryMapper = createComponent.getSummaryMapper();
        sleepRepository = createComponent.getSleepRepository();
        calculator = createComponent.getCalculator();
        controller = ComponentInjector.provideController(createComponent.injector);
        analytics = createComponent.getAnalytics();

        DeviceSession deviceSession = new DeviceSession();
        deviceSession.sessionPrefs = createComponent.getSessionPrefs();
        PackageManager manager = createComponent.appComponent.getPackageManager();
        // checkNotNull throws a NullPointerException with this message if the component gives no
        // package manager.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        deviceSession.packageManager = manager;
        deviceSession.profile = createComponent.getProfile();
        Preconditions.checkNotNull(createComponent.appComponent.getPrefs(), "Cannot return null from a non-@Nullable component method");
        // The session is published last, so injectComponent only sees a session whose fields are
        // already set.
        this.deviceSession = deviceSession;
    }
}
