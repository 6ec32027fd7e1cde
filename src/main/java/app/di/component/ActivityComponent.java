package app.di.component;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

import app.analytics.events.AnalyticsTracker;
import app.access.model.AccessModel;
import app.access.view.AccessView;
import app.api.error.RequestLogger;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.domain.access.login.LoginRequester;
import app.server.ApiEndpoints;
import app.webview.AdjustResizeKeyboardHelper;
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter;
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.presenter.CmaCustomAccessPresenter;
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter;
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity;
import app.access.preload.AccessPreloader;
import app.auth.save.SmartLockPresenter;
import app.dialog.DialogFactory;
import app.display.DisplayDensityInteractor;
import app.explore.events.AppNavigator;
import app.navigation.links.ExternalLinkLauncher;
import app.billing.interactor.IabInteractor;
import com.android.billingclient.api.BillingClient;
import app.android.common.structure.data.network.EventRequester;
import app.club.mapping.RalveNorFlags;
import app.core.common.structure.domain.db.clubgoal.ClubGoalSource;
import app.di.providers.scope.AppComponent;
import k.a.d.d.b.clubgoal.ClubGoalMapper;
import k.a.d.d.b.l.goal.GoalRepository;
import app.workers.SyncWorkerManager;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.pro.BecomeProInteractor;
import velrato.android.common.structure.domain.pro.BillingManager;
import velrato.android.common.structure.domain.pro.ProIabInteractor;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubChangeInteractor;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubListRepository;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubRetrieveInteractor;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubSwitchInteractor;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.CurrentClubProvider;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherAdapter;

/**
 * The component of one activity. It depends on the app component, which callers reach through
 * {@link #appComponent}.
 */
public abstract class ActivityComponent {

    public final AppComponent appComponent;

    /** Hands out the activity the component was built for. */
    public final Provider<FragmentActivity> activityProvider;

    /** The user, and the activity calculators, as the QR code import reads them. */
    public final UserProfile userDetails;
    public final app.activity.detail.ActivityCalorieCalculator activityCalorieCalculator;
    public final app.activity.mapping.ActivityDurationCalculator activityDurationCalculator;

    protected ActivityComponent(AppComponent appComponent, Provider<FragmentActivity> activityProvider) {
        this.appComponent = appComponent;
        this.activityProvider = activityProvider;
        this.userDetails = userProfile();
        this.activityCalorieCalculator = appComponent.activityCalorieCalculator();
        this.activityDurationCalculator = new app.activity.mapping.ActivityDurationCalculator();
    }

    // Settings and club switcher screens.

    /** The signed-in user's profile, read from the settings. */
    public UserProfile userProfile() {
        UserProfile userProfile = new UserProfile();
        userProfile.context = appComponent.context();
        userProfile.resourceRetriever = appComponent.resourceProvider();
        return userProfile;
    }

    /** The same profile, under the name the screens use. */
    public UserProfile userDetails() {
        return userProfile();
    }

    /** Loads images (thumbnails from the club server's image addresses). */
    public app.image.loader.ImageLoader imageLoader() {
        app.image.loader.ImageLoader imageLoader = new app.image.loader.ImageLoader(appComponent.context());
        imageLoader.urlConfig = new app.server.ApiEndpoints();
        return imageLoader;
    }

    // Intake screens.

    /** The intake wizard's presenter: it opens home through this screen's navigator. */
    public app.onboarding.presenter.IntakePresenter intakePresenter() {
        app.onboarding.presenter.IntakePresenter presenter = new app.onboarding.presenter.IntakePresenter();
        presenter.setNavigator(appNavigator());
        presenter.setAnalyticsInteractor(provideAnalyticsInteractor());
        return presenter;
    }

    /** The primary club's accent colour (the app's when no club colour is stored). */
    public velrato.android.common.structure.domain.branding.AccentColor clubAccentColor() {
        return appComponent.accentColor();
    }

    /** The schedule's event requests (through the app's API client). */
    public final Provider<app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor> scheduleEventRetrieveInteractor = this::scheduleEventInteractor;

    private app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor scheduleEventInteractor() {
        app.auth.session.ReadOnlyTestAccountInterceptor apiClient = new app.auth.session.ReadOnlyTestAccountInterceptor();
        apiClient.resourceRetriever = appComponent.resourceProvider();
        apiClient.responseRecorder = new app.api.error.RequestLogger();
        app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor interactor =
                new app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor();
        interactor.apiClient = apiClient;
        interactor.eventApiResponseParser = new app.platform.client.structure.domain.api.schedule.response.EventApiResponseParser();
        interactor.scheduleApiResponseParser = new app.platform.client.structure.domain.api.schedule.response.ScheduleApiResponseParser();
        return interactor;
    }

    /** Starts the app's syncs through WorkManager. */
    public SyncWorkerManager syncWorkerManager() {
        SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
        syncWorkerManager.context = appComponent.context();
        return syncWorkerManager;
    }

    /** Tells whether the device is online. */
    public EventRequester networkDetector() {
        return new EventRequester(appComponent.context());
    }

    public RalveNorFlags provideClubFeatures() {
        RalveNorFlags clubFeatures = new RalveNorFlags();
        clubFeatures.context = appComponent.context();
        clubFeatures.userDetails = userProfile();
        return clubFeatures;
    }

    public RalveNorFlags clubFeatures() {
        return provideClubFeatures();
    }

    public AnalyticsTracker provideAnalyticsInteractor() {
        AnalyticsTracker analytics = new AnalyticsTracker(appComponent.context());
        analytics.userDetails = userProfile();
        analytics.clubFeatures = provideClubFeatures();
        ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
        clubGoalMapper.userDetails = analytics.userDetails;
        ClubGoalSource clubGoalSource = new ClubGoalSource();
        clubGoalSource.userDetails = analytics.userDetails;
        clubGoalSource.mapper = clubGoalMapper;
        GoalRepository goalRepository = new GoalRepository();
        goalRepository.clubFeatures = analytics.clubFeatures;
        goalRepository.resourceRetriever = appComponent.resourceProvider();
        goalRepository.clubGoalRepository = clubGoalSource;
        analytics.goalRetrieveInteractor = goalRepository;
        return analytics;
    }

    public AnalyticsTracker analyticsInteractor() {
        return provideAnalyticsInteractor();
    }

    /** Hands out the current-club provider; each call builds a new one. */
    public final Provider<CurrentClubProvider> clubProviderProvider = CurrentClubProvider::new;

    public ClubListRepository provideClubRepository() {
        return new ClubListRepository(appComponent.database());
    }

    public ClubRetrieveInteractor provideClubRetrieveInteractor() {
        return new ClubRetrieveInteractor(provideClubRepository(), clubProviderProvider.get());
    }

    public ClubSwitchInteractor provideClubSwitchInteractor() {
        return new ClubSwitchInteractor(provideClubRepository());
    }

    public ClubChangeInteractor provideClubChangeInteractor() {
        return new ClubChangeInteractor();
    }

    public ClubSwitcherAdapter provideClubListAdapter() {
        return new ClubSwitcherAdapter();
    }

    // Pro purchase screens.

    private BillingManager billingManager;

    /** The screen's store connection: one per component, shared by the pricing presenter and its interactor. */
    public final Provider<BillingManager> billingProvider = () -> {
        if (billingManager == null) {
            billingManager = new BillingManager();
        }
        return billingManager;
    };

    public ProIabInteractor proIabInteractor() {
        IabInteractor iabInteractor = new IabInteractor();
        iabInteractor.billingClientBuilder = BillingClient.newBuilder(appComponent.context()).enablePendingPurchases();
        return new ProIabInteractor(iabInteractor, billingProvider.get());
    }

    public BecomeProInteractor becomeProInteractor() {
        BecomeProInteractor becomeProInteractor = new BecomeProInteractor();
        pro.purchase.IabPurchaseHandler purchaseHandler = new pro.purchase.IabPurchaseHandler();
        purchaseHandler.analyticsInteractor = provideAnalyticsInteractor();
        purchaseHandler.iabPaymentDataMapper = new app.db.schema.iab.IabPaymentDataMapper();
        purchaseHandler.userDetails = userProfile();
        purchaseHandler.syncWorkerManager = syncWorkerManager();
        becomeProInteractor.purchaseHandler = purchaseHandler;
        return becomeProInteractor;
    }

    /**
     * Screens that put their presenter together by hand from this component call this when done;
     * nothing is left to inject then.
     */
    public void inject() {
    }

    // Access screen and navigation.

    /** Opens the app's screens from this activity. */
    public AppNavigator appNavigator() {
        return createNavigator(activityProvider.get(), appComponent, userProfile());
    }

    /** A navigator that opens the app's screens from this activity for this user. */
    public static AppNavigator createNavigator(android.app.Activity activity, AppComponent appComponent, UserProfile user) {
        ExternalLinkLauncher externalLinkLauncher = new ExternalLinkLauncher();
        externalLinkLauncher.context = activity;
        externalLinkLauncher.settings = new AnalyticsTracker(appComponent.context());
        externalLinkLauncher.colors = appComponent.primaryColor();
        DisplayDensityInteractor displayDensityInteractor = new DisplayDensityInteractor();
        displayDensityInteractor.userDetails = user;
        displayDensityInteractor.resourceProvider = appComponent.resourceProvider();
        AppNavigator navigator = new AppNavigator();
        navigator.activity = activity;
        navigator.externalActionHandler = externalLinkLauncher;
        navigator.displayDensityInteractor = displayDensityInteractor;
        navigator.userDetails = user;
        return navigator;
    }

    public SmartLockPresenter smartLockPresenter() {
        return new SmartLockPresenter();
    }

    /** Preloads the bundled definitions that were put in as loaders; none are bundled yet. */
    public AccessPreloader accessPreloader() {
        return new AccessPreloader();
    }

    public DialogFactory dialogFactory() {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.activity = activityProvider.get();
        dialogFactory.accentColor = appComponent.accentColor();
        dialogFactory.textProvider = appComponent.resourceProvider();
        return dialogFactory;
    }
    /** The access presenter of this activity: logs in against the club server and opens home. */
    public AccessPresenter accessPresenter() {
        LoginRequester loginRequester = new LoginRequester();
        ReadOnlyTestAccountInterceptor apiClient = new ReadOnlyTestAccountInterceptor();
        apiClient.resourceRetriever = appComponent.resourceProvider();
        apiClient.responseRecorder = new RequestLogger();
        loginRequester.apiClient = apiClient;
        ApiEndpoints apiEndpoints = new ApiEndpoints();
        apiEndpoints.resourceRetriever = appComponent.resourceProvider();
        loginRequester.apiEndpoints = apiEndpoints;
        AccessModel accessModel = new AccessModel();
        accessModel.preloader = accessPreloader();
        accessModel.loginRequester = loginRequester;
        AccessPresenter accessPresenter = new AccessPresenter();
        accessPresenter.setNavigator(appNavigator());
        accessPresenter.setGoogleSmartLockPresenter(smartLockPresenter());
        accessPresenter.setAccessModel(accessModel);
        return accessPresenter;
    }

    /** The custom access log-in screen: its presenter logs in through the access presenter. */
    public void inject(CmaCustomLoginActivity activity) {
        AccessView accessView = new AccessView();
        accessView.activity = activity;
        accessView.dialogFactory = dialogFactory();
        accessView.accentColor = appComponent.accentColor();
        CmaCustomAccessPresenter customAccessPresenter = new CmaCustomAccessPresenter();
        customAccessPresenter.setAccessPresenter(accessPresenter());
        customAccessPresenter.setAccessView(accessView);
        CmaCustomLoginPresenter presenter = new CmaCustomLoginPresenter();
        presenter.setCustomAccessPresenter(customAccessPresenter);
        presenter.setAnalyticsInteractor(analyticsInteractor());
        presenter.setNetworkDetector(networkDetector());
        activity.setPresenter(presenter);
        activity.setPrimaryColor(appComponent.primaryColor());
        activity.setDialogFactory(dialogFactory());
        activity.setKeyboardHelper(new AdjustResizeKeyboardHelper());
    }

    /** The notification center: the stored notifications, refreshed by the notification sync. */
    public void inject(velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity activity) {
        velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter presenter =
                new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.presenter.NotificationCenterPresenter();
        velrato.android.virtuagym.structure.domain.model.notification.NotificationDataSource dataSource =
                new velrato.android.virtuagym.structure.domain.model.notification.NotificationDataSource();
        dataSource.mapper = new notificationmapper.NotificationMapper();
        presenter.dataSource = dataSource;
        presenter.dataMapper = new app.core.data.store.notification.DataMapper();
        presenter.setNotificationSync(() -> {
            app.sync.notification.NotificationSync sync = new app.sync.notification.NotificationSync();
            sync.requester = new app.core.fitness.main.domain.api.notification.requester.SyncRequester();
            sync.dataMapper = new app.core.data.store.notification.DataMapper();
            app.sync.notification.NotificationDownloadTask task = new app.sync.notification.NotificationDownloadTask();
            task.downloadNotifications = sync;
            return task.createDownload();
        });
        activity.presenter = presenter;
        activity.adapter = new velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterAdapter();
    }
}
