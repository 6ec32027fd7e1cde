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
import app.colors.AccentColor;
import app.colors.PrimaryColor;
import app.colors.TertiaryStore;
import app.crypto.AesCipher;
import app.features.FeatureFlags;
import app.format.DpConverter;
import app.format.WeightConverter;
import app.injection.AppComponent;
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
import t2.y;
import u0.g.a.e.k.k.t0;
import user.profile.UserProfile;

/**
 * Forwards every method to the wrapped component and fails fast on any null it returns.
 */
public final class AppComponentDelegate implements AppComponent {
    private final AppComponent component;

    @Override
    public Context getApplicationContext() {
        Context applicationContext = this.component.getApplicationContext();
        // Throws with this message when the wrapped component yields null, so callers never see
        // null here.
        t0.w(applicationContext, "Cannot return null from a non-@Nullable component method");
        return applicationContext;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        SQLiteDatabase database = this.component.getDatabase();
        t0.w(database, "Cannot return null from a non-@Nullable component method");
        return database;
    }

    @Override
    public FeatureFlags getSyncScheduler() {
        FeatureFlags SyncScheduler = this.component.getSyncScheduler();
        t0.w(SyncScheduler, "Cannot return null from a non-@Nullable component method");
        return SyncScheduler;
    }

    @Override
    public ObservableProvider getEventBus() {
        ObservableProvider eventBus = this.component.getEventBus();
        t0.w(eventBus, "Cannot return null from a non-@Nullable component method");
        return eventBus;
    }

    @Override
    public EventTracker getCacheStore() {
        EventTracker cacheStore = this.component.getCacheStore();
        t0.w(cacheStore, "Cannot return null from a non-@Nullable component method");
        return cacheStore;
    }

    @Override
    public UnitSystemVariant getPreferenceStore() {
        UnitSystemVariant preferenceStore = this.component.getPreferenceStore();
        t0.w(preferenceStore, "Cannot return null from a non-@Nullable component method");
        return preferenceStore;
    }

    @Override
    public AesCipher getSessionStore() {
        AesCipher sessionStore = this.component.getSessionStore();
        t0.w(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }

    @Override
    public WifiManager getWifiManager() {
        WifiManager wifiManager = this.component.getWifiManager();
        t0.w(wifiManager, "Cannot return null from a non-@Nullable component method");
        return wifiManager;
    }

    @Override
    public MessageRepository getNavigator() {
        MessageRepository navigator = this.component.getNavigator();
        t0.w(navigator, "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    @Override
    public WeightUnit getFileStorage() {
        WeightUnit fileStorage = this.component.getFileStorage();
        t0.w(fileStorage, "Cannot return null from a non-@Nullable component method");
        return fileStorage;
    }

    @Override
    public AccentColor getFeatureFlags() {
        AccentColor featureFlags = this.component.getFeatureFlags();
        t0.w(featureFlags, "Cannot return null from a non-@Nullable component method");
        return featureFlags;
    }

    @Override
    public ApiEndpoints getClubRepository() {
        ApiEndpoints clubRepository = this.component.getClubRepository();
        t0.w(clubRepository, "Cannot return null from a non-@Nullable component method");
        return clubRepository;
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        ConnectivityManager connectivityManager = this.component.getConnectivityManager();
        t0.w(connectivityManager, "Cannot return null from a non-@Nullable component method");
        return connectivityManager;
    }

    @Override
    public UnitSystem getSettingsStore() {
        UnitSystem settingsStore = this.component.getSettingsStore();
        t0.w(settingsStore, "Cannot return null from a non-@Nullable component method");
        return settingsStore;
    }

    @Override
    public SpeedUnit getDeviceInfo() {
        SpeedUnit deviceInfo = this.component.getDeviceInfo();
        t0.w(deviceInfo, "Cannot return null from a non-@Nullable component method");
        return deviceInfo;
    }

    @Override
    public PrimaryColor getSerializer() {
        PrimaryColor serializer = this.component.getSerializer();
        t0.w(serializer, "Cannot return null from a non-@Nullable component method");
        return serializer;
    }

    @Override
    public DistanceUnit getLocaleProvider() {
        DistanceUnit localeProvider = this.component.getLocaleProvider();
        t0.w(localeProvider, "Cannot return null from a non-@Nullable component method");
        return localeProvider;
    }

    @Override
    public Context getContext() {
        Context context = this.component.getContext();
        t0.w(context, "Cannot return null from a non-@Nullable component method");
        return context;
    }

    @Override
    public ApplicationCleaner getLogger() {
        ApplicationCleaner logger = this.component.getLogger();
        t0.w(logger, "Cannot return null from a non-@Nullable component method");
        return logger;
    }

    @Override
    public TertiaryStore getAuthToken() {
        TertiaryStore authToken = this.component.getAuthToken();
        t0.w(authToken, "Cannot return null from a non-@Nullable component method");
        return authToken;
    }

    @Override
    public DpConverter getResourceProvider() {
        DpConverter resourceProvider = this.component.getResourceProvider();
        t0.w(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return resourceProvider;
    }

    @Override
    public PackageManager getPackageManager() {
        PackageManager packageManager = this.component.getPackageManager();
        t0.w(packageManager, "Cannot return null from a non-@Nullable component method");
        return packageManager;
    }

    @Override
    public y getHttpClient() {
        y httpClient = this.component.getHttpClient();
        t0.w(httpClient, "Cannot return null from a non-@Nullable component method");
        return httpClient;
    }

    @Override
    public ClubCache getImageLoader() {
        ClubCache imageLoader = this.component.getImageLoader();
        t0.w(imageLoader, "Cannot return null from a non-@Nullable component method");
        return imageLoader;
    }

    @Override
    public AssetManager getAssetManager() {
        AssetManager assetManager = this.component.getAssetManager();
        t0.w(assetManager, "Cannot return null from a non-@Nullable component method");
        return assetManager;
    }

    @Override
    public Label getAppVersion() {
        Label appVersion = this.component.getAppVersion();
        t0.w(appVersion, "Cannot return null from a non-@Nullable component method");
        return appVersion;
    }

    @Override
    public KeyboardHelper getCrashReporter() {
        KeyboardHelper crashReporter = this.component.getCrashReporter();
        t0.w(crashReporter, "Cannot return null from a non-@Nullable component method");
        return crashReporter;
    }

    @Override
    public NotificationManager getNotificationManager() {
        NotificationManager notificationManager = this.component.getNotificationManager();
        t0.w(notificationManager, "Cannot return null from a non-@Nullable component method");
        return notificationManager;
    }

    @Override
    public ResourceProvider getThreadScheduler() {
        ResourceProvider threadScheduler = this.component.getThreadScheduler();
        t0.w(threadScheduler, "Cannot return null from a non-@Nullable component method");
        return threadScheduler;
    }
    /**
     * Builds a fresh profile on every call; nothing is cached, so each caller gets its own
     * instance.
     */
    public final UserProfile provideUserDetails() {
        UserProfile userProfile = new UserProfile();
        Context context = this.component.getContext();
        t0.w(context, "Cannot return null from a non-@Nullable component method");
        userProfile.context = context;
        ResourceProvider threadScheduler = this.component.getThreadScheduler();
        t0.w(threadScheduler, "Cannot return null from a non-@Nullable component method");
        userProfile.resourceRetriever = threadScheduler;
        userProfile.weightConverter = new WeightConverter();
        return userProfile;
    }
    /**
     * Builds a new interceptor each call, pairing the component's resource provider with a new
     * request logger.
     */
    public final ReadOnlyTestAccountInterceptor provideAchievementRequester() {
        ReadOnlyTestAccountInterceptor achievementRequester = new ReadOnlyTestAccountInterceptor();
        ResourceProvider threadScheduler = this.component.getThreadScheduler();
        t0.w(threadScheduler, "Cannot return null from a non-@Nullable component method");
        achievementRequester.resourceRetriever = threadScheduler;
        achievementRequester.responseRecorder = new RequestLogger();
        return achievementRequester;
    }
    /**
     * Each call makes new club feature flags and a new user profile, so the flags and the profile
     * never share state between calls.
     */
    public final RalveNorFlags provideClubFeatures() {
        RalveNorFlags ralveNorFlags = new RalveNorFlags();
        Context applicationContext = this.component.getApplicationContext();
        t0.w(applicationContext, "Cannot return null from a non-@Nullable component method");
        ralveNorFlags.context = applicationContext;
        ralveNorFlags.userDetails = provideUserDetails();
        return ralveNorFlags;
    }
    /**
     * The wrapped component must not be null; every method dereferences it without a check.
     */
    public AppComponentDelegate(AppComponent component) {
        this.component = component;
    }
}
