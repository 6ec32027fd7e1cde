// The One band's sync component: the objects of its sync service, each built once on top of the app component.
package velrato.android.modules.tracker.injection.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.events.AnalyticsTracker;
import app.auth.ObservableProvider;
import app.cleanup.ApplicationCleaner;
import app.core.device.hardware.ble.connection.DeviceRepository;
import app.core.device.hardware.di.component.SyncComponent;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ActivityRepository;
import app.core.device.hardware.watch.protocol.band.sync.data.model.SleepRepository;
import app.di.component.ActivityComponent;
import app.di.component.ViewComponent;
import app.di.providers.scope.AppComponent;
import app.device.sync.ProgressCalculator;
import app.device.sync.SyncState;
import app.injection.ComponentInjector;
import app.model.Label;
import app.resources.ResourceProvider;
import app.syvevio.SyveVioFactory;
import app.syvevio.dao.SyveVioDao;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import velrato.android.modules.tracker.injection.module.SyncModule;

/**
 * The service asks for its objects more than once (the base service and the One service both
 * read them), so each is built on first use and then kept: they share one connection and state.
 */
public class SyncComponentImpl extends SyncComponent {

    /**
     * Supplies the providers for the connection, the sync state, the metric factory and the DAO;
     * each provider is called on first use and its result is kept in a field below.
     */
    public final SyncModule syncModule;
    /**
     * Source of the context, database, profile and analytics that the sync objects are built from;
     * the methods at the end forward to it directly.
     */
    public final AppComponent appComponent;
    /** The application whose sync presenter the service reports to. */
    public final Application injector;

    /**
     * Each cache field is null until its getter first runs; the getter then builds the object and
     * returns that same object on later calls.
     */
    private DeviceRepository deviceRepository;
    private SyncState syncState;
    private UserProfile profile;
    private SyveVioFactory metricFactory;
    private ActivityRepository activityRepository;
    private SleepRepository sleepRepository;
    private SyveVioDao syveVioDao;
    private ProgressCalculator calculator;
    private AnalyticsTracker analytics;

    public SyncComponentImpl(SyncModule syncModule, AppComponent appComponent, Object unused) {
        this.syncModule = syncModule;
        this.appComponent = appComponent;
        // The application is taken from the app component's context at construction and stored
        // twice: as injector and as the inherited application field.
        this.injector = (Application) appComponent.context().getApplicationContext();
        this.application = injector;
    }

    @Override
    public DeviceRepository deviceRepository() {
        // Built from the app component's context on the first call; getClubFeatures returns this
        // same object.
        if (deviceRepository == null) {
            deviceRepository = syncModule.provideDeviceRepository(appComponent.context());
        }
        return deviceRepository;
    }

    /** The band connection, under the name the One service reads it by. */
    public DeviceRepository getClubFeatures() {
        return deviceRepository();
    }

    @Override
    public SyncState syncState() {
        if (syncState == null) {
            // The sync presenter is looked up from the application only when the state is first
            // built; later calls keep that state and its presenter.
            syncState = syncModule.provideSyncState(ComponentInjector.getSyncPresenter(injector));
        }
        return syncState;
    }

    /**
     * Getters like this one delegate to the overriding method, so both names share one cache
     * instead of building a second object.
     */
    public SyncState getSyncState() {
        return syncState();
    }

    @Override
    public UserProfile userProfile() {
        // Taken from the app component once and then kept, so getProfile, the metric factory and
        // its converters all hold this one profile.
        if (profile == null) {
            profile = appComponent.userProfile();
        }
        return profile;
    }

    public UserProfile getProfile() {
        return userProfile();
    }

    /**
     * Private because only the two repositories need it; calling userProfile() here also caches
     * the profile.
     */
    private SyveVioFactory metricFactory() {
        if (metricFactory == null) {
            metricFactory = syncModule.provideSyveVioFactory(userProfile());
        }
        return metricFactory;
    }

    @Override
    public ActivityRepository activityRepository() {
        if (activityRepository == null) {
            // Example: a first activityRepository() call builds the profile, then the metric
            // factory, then this repository; a later sleepRepository() finds the factory cached
            // and reuses it, so both repositories share one factory.
            activityRepository = new ActivityRepository(metricFactory());
        }
        return activityRepository;
    }

    public ActivityRepository getActivityRepository() {
        return activityRepository();
    }

    @Override
    public SyveVioDao syveVioDao() {
        if (syveVioDao == null) {
            // The DAO keeps the handle that appComponent.database() gives at this first call.
            syveVioDao = syncModule.provideSyveVioDao(appComponent.database());
        }
        return syveVioDao;
    }

    public SyveVioDao getSummaryMapper() {
        return syveVioDao();
    }

    @Override
    public SleepRepository sleepRepository() {
        if (sleepRepository == null) {
            sleepRepository = new SleepRepository(metricFactory());
        }
        return sleepRepository;
    }

    public SleepRepository getSleepRepository() {
        return sleepRepository();
    }

    @Override
    public ProgressCalculator progressCalculator() {
        // Has no dependencies but is still cached, so getCalculator and progressCalculator hand
        // out the same instance.
        if (calculator == null) {
            calculator = new ProgressCalculator();
        }
        return calculator;
    }

    public ProgressCalculator getCalculator() {
        return progressCalculator();
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        if (analytics == null) {
            analytics = appComponent.analyticsInteractor();
        }
        return analytics;
    }

    public AnalyticsTracker getAnalytics() {
        return analyticsTracker();
    }

    /** The settings the band's session keeps its state in (paired band, last sync). */
    public SharedPreferences getSessionPrefs() {
        // Not cached: each call reads the preferences from the app component again.
        return appComponent.getPrefs().preferences;
    }

    @Override
    public Context context() {
        // This override and the ones after it forward to the app component on every call and cache
        // nothing.
        return appComponent.context();
    }

    @Override
    public Context activityDependency() {
        return appComponent.activityDependency();
    }

    @Override
    public SQLiteDatabase database() {
        return appComponent.database();
    }

    @Override
    public Label label() {
        return appComponent.label();
    }

    @Override
    public ObservableProvider observableProvider() {
        return appComponent.observableProvider();
    }

    @Override
    public AccentColor accentColor() {
        return appComponent.accentColor();
    }

    @Override
    public PrimaryColor primaryColor() {
        return appComponent.primaryColor();
    }

    @Override
    public ResourceProvider resourceProvider() {
        return appComponent.resourceProvider();
    }

    @Override
    public ApplicationCleaner applicationCleaner() {
        return appComponent.applicationCleaner();
    }

    @Override
    public AppComponent provideApplicationComponent() {
        // Hands out the app component itself, so code that holds this sync component can still
        // reach app-level objects.
        return appComponent;
    }

    @Override
    public ActivityComponent provideActivityComponent(FragmentActivity activity) {
        // Activity and view components come from the app component, which receives only the
        // activity or the view.
        return appComponent.provideActivityComponent(activity);
    }

    @Override
    public ViewComponent provideViewComponent(View view) {
        return appComponent.provideViewComponent(view);
    }
}
