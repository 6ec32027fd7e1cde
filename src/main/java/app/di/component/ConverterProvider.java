package app.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentActivity;

import app.actinst.schema.ActivityRepository;
import app.api.error.RequestLogger;
import app.auth.ObservableProvider;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.cleanup.ApplicationCleaner;
import app.club.storage.ClubDataSource;
import app.coach.client.ClientDataSource;
import app.core.data.club.ClubCacheStore;
import app.db.plan.PlanDefinitionDataSource;
import app.db.plan.PlanDefinitionStore;
import app.medical.MedicalInfoDataSource;
import app.settings.App;
import app.settings.Prefs;
import app.syvevio.storage.SyveVioDataSource;
import app.syvevio.storage.SyveVioDefinitionDataSource;
import app.units.TimeProvider;
import user.profile.UserProfile;
import app.di.ReservedModuleTwo;
import app.di.providers.ViewContextHolder;
import app.di.providers.fragment.FragmentActivityHolder;
import app.di.providers.scope.AppComponent;
import app.model.Label;
import okhttp3.OkHttpClient;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;

/**
 * The context component built on top of an app component: it hands out what the app component
 * hands out, and builds activity and view components that depend on itself.
 */
public final class ConverterProvider implements ContextComponent {

    public final AppComponent component;

    /**
     * The last argument is unused; callers pass null.
     */
    public ConverterProvider(AppComponent component, Object unused) {
        this.component = component;
    }

    /** The application context, under the name some callers use. */
    public Context getContext() {
        return context();
    }

    @Override
    public Context context() {
        return component.context();
    }

    @Override
    public Context activityDependency() {
        return component.activityDependency();
    }

    @Override
    public SQLiteDatabase database() {
        return component.database();
    }

    @Override
    public Label label() {
        return component.label();
    }

    @Override
    public ObservableProvider observableProvider() {
        return component.observableProvider();
    }

    @Override
    public AccentColor accentColor() {
        return component.accentColor();
    }

    @Override
    public PrimaryColor primaryColor() {
        return component.primaryColor();
    }

    @Override
    public app.resources.ResourceProvider resourceProvider() {
        return component.resourceProvider();
    }

    @Override
    public ApplicationCleaner applicationCleaner() {
        return component.applicationCleaner();
    }

    /** The request executor: a read-only guard for test accounts around the HTTP call, logging each answer. */
    public ReadOnlyTestAccountInterceptor apiExecutor() {
        ReadOnlyTestAccountInterceptor apiExecutor = new ReadOnlyTestAccountInterceptor();
        apiExecutor.resourceRetriever = resourceProvider();
        apiExecutor.responseRecorder = new RequestLogger();
        return apiExecutor;
    }

    /** Turns dp into pixels on the app's resources (the carousel places its indicators with it). */
    public app.format.DpConverter dimensionConverter() {
        app.format.DpConverter converter = new app.format.DpConverter();
        converter.resourceRetriever = resourceProvider();
        return converter;
    }

    public TimeProvider timeProvider() {
        return new TimeProvider();
    }

    /** The signed-in user's profile, read from the settings on each call. */
    public UserProfile userDetails() {
        UserProfile userProfile = new UserProfile();
        userProfile.context = context();
        userProfile.resourceRetriever = resourceProvider();
        return userProfile;
    }

    public SharedPreferences preferences() {
        return App.settings.preferences;
    }

    public Prefs settings() {
        return App.settings;
    }

    public ClubDataSource clubDataSource() {
        return new ClubDataSource();
    }

    public ClubCacheStore clubCacheStore() {
        return new ClubCacheStore();
    }

    public PlanDefinitionDataSource planDefinitionDataSource() {
        return new PlanDefinitionDataSource();
    }

    public PlanDefinitionStore planDefinitionStore() {
        return new PlanDefinitionStore();
    }

    public SyveVioDataSource syveVioDataSource() {
        return new SyveVioDataSource();
    }

    public SyveVioDefinitionDataSource syveVioDefinitionDataSource() {
        return new SyveVioDefinitionDataSource();
    }

    /** The coach's stored clients; also the clean task that deletes them. */
    public ClientDataSource clientDataSource() {
        return new ClientDataSource();
    }

    public MedicalInfoDataSource medicalInfoDataSource() {
        return new MedicalInfoDataSource();
    }

    /** The store of the user's logged activities, on the app's database. */
    public ActivityRepository userActivityRepository() {
        ActivityRepository activityRepository = new ActivityRepository();
        activityRepository.database = database();
        activityRepository.activityMapper = ActivityRepository.mapperForSettings();
        return activityRepository;
    }

    @Override
    public AppComponent provideApplicationComponent() {
        return this;
    }

    @Override
    public ActivityComponent provideActivityComponent(FragmentActivity activity) {
        return new ActivityComponentImpl(new FragmentActivityHolder(activity), new ReservedModuleTwo(), this, null);
    }

    @Override
    public ViewComponent provideViewComponent(View view) {
        return new ViewComponentImpl(new ViewContextHolder(view), new ReservedModuleTwo(), this, null);
    }

    private OkHttpClient client;

    /**
     * The HTTP client that the plain request calls share (built at the first call, with the same
     * 10 second connect timeout as the API clients).
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .authenticator((route, response) -> sessionRefresh().authenticate(route, response))
                    .build();
        }
        return client;
    }

    private app.network.client.interceptor.RefreshTokenAuthenticator sessionRefresh;
    private String sessionRefreshEmail;

    /**
     * Renews the services API session when a bearer request is refused (the access token expired):
     * with the stored refresh token at the services API's auth/refresh, else by signing in again with
     * the signed-in member's credentials. One renewer per member, so that concurrent refusals renew
     * the session once.
     */
    private synchronized app.network.client.interceptor.RefreshTokenAuthenticator sessionRefresh() {
        String email = App.settings.getEmail();
        if (sessionRefresh == null || !java.util.Objects.equals(email, sessionRefreshEmail)) {
            app.server.ApiEndpoints endpoints = new app.server.ApiEndpoints();
            endpoints.resourceRetriever = resourceProvider();
            app.network.client.ApiConfig config = new app.network.client.ApiConfig();
            config.setPlainRetrofit(new retrofit2.Retrofit.Builder()
                    .baseUrl(app.util.CommonUtils.servicesUrl(App.settings.preferences.getBoolean("dev.usetest", false), endpoints))
                    .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
                    .build());
            app.auth.session.AuthTokenStore tokenStore = new app.auth.session.AuthTokenStore();
            sessionRefresh = new app.network.client.interceptor.RefreshTokenAuthenticator(tokenStore,
                    new app.network.client.auth.TokenAuthenticator(new app.auth.session.NoOpListener(), tokenStore,
                            new app.network.api.config.Credentials(email, App.settings.getPassword(), null, null, null), config));
            sessionRefreshEmail = email;
        }
        return sessionRefresh;
    }
}
