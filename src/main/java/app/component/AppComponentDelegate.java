/*
 * Wraps another AppComponent and forwards its getters, checking each result with Dagger's
 * Preconditions.checkNotNull. A null from the wrapped component therefore throws a
 * NullPointerException at the call, with a fixed message, instead of reaching the caller. Three
 * provide methods build new objects from the wrapped component's values on every call: a
 * UserProfile, a ReadOnlyTestAccountInterceptor and a RalveNorFlags that holds its own fresh
 * UserProfile. Nothing is cached, so the provide methods return distinct objects each time, while
 * the getters return whatever the wrapped component gives.
 */
package app.component;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.api.error.RequestLogger;
import app.auth.ObservableProvider;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.club.cache.ClubCache;
import app.club.mapping.RalveNorFlags;
import app.cleanup.ApplicationCleaner;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import velrato.android.common.structure.domain.branding.TertiaryStore;
import app.crypto.AesCipher;
import app.features.FeatureFlags;
import app.format.DpConverter;
import app.format.WeightConverter;
import app.di.providers.scope.AppComponent;
import app.model.Label;
import app.resources.ResourceProvider;
import app.server.ApiEndpoints;
import app.tracking.EventTracker;
import app.ui.editor.KeyboardHelper;
import app.units.DistanceUnit;
import app.units.SpeedUnit;
import app.units.WeightUnit;
import app.units2.UnitSystem;
import app.units2.UnitSystemVariant;
import message.repository.MessageRepository;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import user.profile.UserProfile;

public final class AppComponentDelegate implements AppComponent {
    /**
     * The wrapped component is not checked for null; if it is null, every method here throws on
     * first use.
     */
    private final AppComponent component;

    @Override
    public Context getApplicationContext() {
        // The value is passed on unchanged; only a null result throws, carrying the message given
        // here.
        Context applicationContext = this.component.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable component method");
        return applicationContext;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        // The database is neither opened nor copied here; the wrapped component's object is
        // returned as is.
        SQLiteDatabase database = this.component.getDatabase();
        Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable component method");
        return database;
    }

    @Override
    public FeatureFlags getSyncScheduler() {
        // The value forwarded is of type FeatureFlags, which is what callers of this method
        // receive whatever the method is called.
        FeatureFlags SyncScheduler = this.component.getSyncScheduler();
        Preconditions.checkNotNull(SyncScheduler, "Cannot return null from a non-@Nullable component method");
        return SyncScheduler;
    }

    @Override
    public ObservableProvider getEventBus() {
        ObservableProvider eventBus = this.component.getEventBus();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        return eventBus;
    }

    @Override
    public EventTracker getCacheStore() {
        // The result is the wrapped component's EventTracker; like every getter here, it does no
        // work beyond the forward and the null check.
        EventTracker cacheStore = this.component.getCacheStore();
        Preconditions.checkNotNull(cacheStore, "Cannot return null from a non-@Nullable component method");
        return cacheStore;
    }

    @Override
    public UnitSystemVariant getPreferenceStore() {
        // Returns a UnitSystemVariant; callers expecting a different type under this name get this
        // one, since the interface fixes the return type.
        UnitSystemVariant preferenceStore = this.component.getPreferenceStore();
        Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        return preferenceStore;
    }

    @Override
    public AesCipher getSessionStore() {
        AesCipher sessionStore = this.component.getSessionStore();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }

    @Override
    public WifiManager getWifiManager() {
        WifiManager wifiManager = this.component.getWifiManager();
        Preconditions.checkNotNull(wifiManager, "Cannot return null from a non-@Nullable component method");
        return wifiManager;
    }

    @Override
    public MessageRepository getNavigator() {
        // Forwards the wrapped component's MessageRepository; the null check runs on each call, so
        // a component that later starts returning null fails at that later call.
        MessageRepository navigator = this.component.getNavigator();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    @Override
    public WeightUnit getFileStorage() {
        WeightUnit fileStorage = this.component.getFileStorage();
        Preconditions.checkNotNull(fileStorage, "Cannot return null from a non-@Nullable component method");
        return fileStorage;
    }

    @Override
    public AccentColor getFeatureFlags() {
        // Forwards an AccentColor from the wrapped component; no flag lookup happens here.
        AccentColor featureFlags = this.component.getFeatureFlags();
        Preconditions.checkNotNull(featureFlags, "Cannot return null from a non-@Nullable component method");
        return featureFlags;
    }

    @Override
    public ApiEndpoints getClubRepository() {
        ApiEndpoints clubRepository = this.component.getClubRepository();
        Preconditions.checkNotNull(clubRepository, "Cannot return null from a non-@Nullable component method");
        return clubRepository;
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        ConnectivityManager connectivityManager = this.component.getConnectivityManager();
        Preconditions.checkNotNull(connectivityManager, "Cannot return null from a non-@Nullable component method");
        return connectivityManager;
    }

    @Override
    public UnitSystem getSettingsStore() {
        // Returns the UnitSystem from the wrapped component unchanged.
        UnitSystem settingsStore = this.component.getSettingsStore();
        Preconditions.checkNotNull(settingsStore, "Cannot return null from a non-@Nullable component method");
        return settingsStore;
    }

    @Override
    public SpeedUnit getDeviceInfo() {
        SpeedUnit deviceInfo = this.component.getDeviceInfo();
        Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
        return deviceInfo;
    }

    @Override
    public PrimaryColor getSerializer() {
        PrimaryColor serializer = this.component.getSerializer();
        Preconditions.checkNotNull(serializer, "Cannot return null from a non-@Nullable component method");
        return serializer;
    }

    @Override
    public DistanceUnit getLocaleProvider() {
        DistanceUnit localeProvider = this.component.getLocaleProvider();
        Preconditions.checkNotNull(localeProvider, "Cannot return null from a non-@Nullable component method");
        return localeProvider;
    }

    @Override
    public Context getContext() {
        // Kept separate from getApplicationContext: provideUserDetails takes its context from this
        // method, while provideClubFeatures uses the application context.
        Context context = this.component.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return context;
    }

    @Override
    public ApplicationCleaner getLogger() {
        ApplicationCleaner logger = this.component.getLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        return logger;
    }

    @Override
    public TertiaryStore getAuthToken() {
        TertiaryStore authToken = this.component.getAuthToken();
        Preconditions.checkNotNull(authToken, "Cannot return null from a non-@Nullable component method");
        return authToken;
    }

    @Override
    public DpConverter getResourceProvider() {
        DpConverter resourceProvider = this.component.getResourceProvider();
        Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return resourceProvider;
    }

    @Override
    public PackageManager getPackageManager() {
        PackageManager packageManager = this.component.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Cannot return null from a non-@Nullable component method");
        return packageManager;
    }

    @Override
    public OkHttpClient getHttpClient() {
        // The OkHttpClient is passed through without any added interceptors or settings.
        OkHttpClient httpClient = this.component.getHttpClient();
        Preconditions.checkNotNull(httpClient, "Cannot return null from a non-@Nullable component method");
        return httpClient;
    }

    @Override
    public ClubCache getImageLoader() {
        ClubCache imageLoader = this.component.getImageLoader();
        Preconditions.checkNotNull(imageLoader, "Cannot return null from a non-@Nullable component method");
        return imageLoader;
    }

    @Override
    public AssetManager getAssetManager() {
        AssetManager assetManager = this.component.getAssetManager();
        Preconditions.checkNotNull(assetManager, "Cannot return null from a non-@Nullable component method");
        return assetManager;
    }

    @Override
    public Label getAppVersion() {
        // Returns a Label from the wrapped component; no version is read or formatted here.
        Label appVersion = this.component.getAppVersion();
        Preconditions.checkNotNull(appVersion, "Cannot return null from a non-@Nullable component method");
        return appVersion;
    }

    @Override
    public KeyboardHelper getCrashReporter() {
        KeyboardHelper crashReporter = this.component.getCrashReporter();
        Preconditions.checkNotNull(crashReporter, "Cannot return null from a non-@Nullable component method");
        return crashReporter;
    }

    @Override
    public NotificationManager getNotificationManager() {
        NotificationManager notificationManager = this.component.getNotificationManager();
        Preconditions.checkNotNull(notificationManager, "Cannot return null from a non-@Nullable component method");
        return notificationManager;
    }

    @Override
    public ResourceProvider getThreadScheduler() {
        // This ResourceProvider is also what provideUserDetails and provideAchievementRequester
        // store as their resourceRetriever, so all three share the wrapped component's instance.
        ResourceProvider threadScheduler = this.component.getThreadScheduler();
        Preconditions.checkNotNull(threadScheduler, "Cannot return null from a non-@Nullable component method");
        return threadScheduler;
    }
    /**
     * Builds a new UserProfile on each call, filling it from the wrapped component's getContext
     * and getThreadScheduler plus a fresh WeightConverter. Each null check runs before the field
     * it guards is set, so a failing check throws before a partly filled profile reaches a caller.
     */
    public final UserProfile provideUserDetails() {
        UserProfile userProfile = new UserProfile();
        Context context = this.component.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        userProfile.context = context;
        ResourceProvider threadScheduler = this.component.getThreadScheduler();
        Preconditions.checkNotNull(threadScheduler, "Cannot return null from a non-@Nullable component method");
        userProfile.resourceRetriever = threadScheduler;
        userProfile.weightConverter = new WeightConverter();
        return userProfile;
    }
    /**
     * Each call creates a new ReadOnlyTestAccountInterceptor with the wrapped component's
     * ResourceProvider and its own new RequestLogger, so no two interceptors share a logger.
     */
    public final ReadOnlyTestAccountInterceptor provideAchievementRequester() {
        ReadOnlyTestAccountInterceptor achievementRequester = new ReadOnlyTestAccountInterceptor();
        ResourceProvider threadScheduler = this.component.getThreadScheduler();
        Preconditions.checkNotNull(threadScheduler, "Cannot return null from a non-@Nullable component method");
        achievementRequester.resourceRetriever = threadScheduler;
        achievementRequester.responseRecorder = new RequestLogger();
        return achievementRequester;
    }
    /**
     * Uses the application context and calls provideUserDetails, so every RalveNorFlags gets its
     * own new UserProfile rather than sharing one with other callers.
     */
    public final RalveNorFlags provideClubFeatures() {
        RalveNorFlags ralveNorFlags = new RalveNorFlags();
        Context applicationContext = this.component.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable component method");
        ralveNorFlags.context = applicationContext;
        ralveNorFlags.userDetails = provideUserDetails();
        return ralveNorFlags;
    }
    /**
     * Only stores the reference; nothing is fetched or checked until a method is called.
     */
    public AppComponentDelegate(AppComponent component) {
        this.component = component;
    }
}
