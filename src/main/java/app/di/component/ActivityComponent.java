package app.di.component;

import activity.item.TrainingActivityItem;
import app.activity.definition.ActivityDefinition;
import app.activity.mapping.Activity2;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.format.Duration;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.settings.App;
import app.units.Timestamp;
import app.units.Weight;
import app.units.WeightUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import app.image.loader.ImageLoader;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.mivolin.schema.ActivityDataMapper;
import app.preloader.ActivityDefinitionPreloader;
import app.preloader.PlanDefinitionPreloader;
import app.di.DaggerPlanDefinitionComponent;
import app.sync.ActivityCountType;
import rx.Single;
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

    /** The same application component, under the name the views read it by. */
    public final AppComponent applicationComponent;

    /** Hands out the activity the component was built for. */
    public final Provider<FragmentActivity> activityProvider;

    /** The user, and the activity calculators, as the QR code import reads them. */
    public final UserProfile userDetails;
    public final app.activity.detail.ActivityCalorieCalculator activityCalorieCalculator;
    public final app.activity.mapping.ActivityDurationCalculator activityDurationCalculator;

    protected ActivityComponent(AppComponent appComponent, Provider<FragmentActivity> activityProvider) {
        this.appComponent = appComponent;
        this.applicationComponent = appComponent;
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
        return appComponent.getScheduleEventRetrieveInteractorProvider().get();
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

    /** The activity as a context, for the pro intake presenter and the connection overview's device dialogs. */
    public final Provider<android.content.Context> contextProvider = this::activity;

    private android.content.Context activity() {
        return activityProvider.get();
    }

    /** The analytics tracker under the name the pro intake screen reads it by. */
    public AnalyticsTracker firebaseAnalyticsInteractor() {
        return provideAnalyticsInteractor();
    }

    /** The goals, of which the intake's selected goal picks the pro intake's picture. */
    public k.a.d.d.b.l.goal.GoalRepository goalRetrieveInteractor() {
        return provideAnalyticsInteractor().goalRetrieveInteractor;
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

    /** Loads the images (thumbnails, pictures) that this activity's screens show. */
    public ImageLoader imageLoader() {
        ImageLoader imageLoader = new ImageLoader(activityProvider.get());
        ApiEndpoints urlConfig = new ApiEndpoints();
        urlConfig.resourceRetriever = appComponent.resourceProvider();
        imageLoader.urlConfig = urlConfig;
        return imageLoader;
    }

    /** Formats the durations that this activity's lists show, in the member's language. */
    public app.format.DurationFormatter durationFormatter() {
        app.format.DurationFormatter durationFormatter = new app.format.DurationFormatter();
        durationFormatter.resourceRetriever = appComponent.resourceProvider();
        return durationFormatter;
    }

    /**
     * A new activity of the definition with this server id (not stored yet), on the day of the
     * timestamp: the member's, with the definition's sets (reps or seconds, no weight, its rests)
     * or, for cardio, its duration.
     */
    public Single<TrainingActivityItem> createNew(final long definitionRemoteId, final Timestamp timestamp) {
        return new ActivityDefinitionRepository().findByRemoteId(definitionRemoteId).map(definition -> {
            boolean timeBased = definition.timeBased;
            SetType setType = timeBased ? SetType.SECONDS : SetType.REPS;
            List<Integer> values = timeBased ? definition.secondsInSets : definition.defaultReps;
            int rest = definition.defaultRestPeriod > 0 ? definition.defaultRestPeriod : ActivityDefinition.DEFAULT_REST_PERIOD;
            WeightUnit unit = App.settings.weightUsesMetric() ? WeightUnit.KG : WeightUnit.LBS;
            List<ExerciseSet> sets = new ArrayList<>();
            if (definition.getHasSets()) {
                for (int i = 0; i < Math.max(values.size(), 1); i++) {
                    int value = i < values.size() ? values.get(i) : 1;
                    int restAfter = i < definition.restsAfterSets.size() ? definition.restsAfterSets.get(i) : rest;
                    sets.add(new ExerciseSet(value, new Weight(0f, unit), setType, restAfter));
                }
            }
            // The store keeps a duration, speed and distance for every activity: 0 where the definition has none.
            Duration duration = new Duration(definition.isCardio() ? definition.duration : 0, TimeUnit.SECONDS);
            app.activity.mapping.ActivityMapper units = app.actinst.schema.ActivityRepository.mapperForSettings();
            Activity2 activity = new Activity2(null, null, definition.id, App.settings.getUserId(), definition.restAfterExercise,
                    null, duration, false, 0, new app.units.Speed(0f, units.velocityUnit), new app.units.Distance(0f, units.distanceUnit), null, null, null, null, null,
                    0, timestamp, Timestamp.now(), sets, setType, null, null, null, null,
                    false, UUID.randomUUID().toString(), null, true, false);
            return new TrainingActivityItem(activity);
        });
    }

    public SmartLockPresenter smartLockPresenter() {
        return new SmartLockPresenter();
    }

    /** Preloads the bundled definitions that were put in as loaders: the activity, body metric and plan definitions' assets. */
    public AccessPreloader accessPreloader() {
        AccessPreloader preloader = new AccessPreloader();
        ActivityDefinitionPreloader activityDefinitions = new ActivityDefinitionPreloader(activityProvider.get());
        activityDefinitions.activityDefinitionMapper = new ActivityDefinitionMapper();
        activityDefinitions.activityDefinitionDataMapper = new ActivityDataMapper();
        preloader.loaders.put(ActivityCountType.ACTIVITY_DEFINITION,
                Single.create(activityDefinitions.new ActivityDefinitionLoader()));
        app.syvevio.preload.SyveVioPreloader bodyMetricDefinitions = new app.syvevio.preload.SyveVioPreloader(activityProvider.get());
        bodyMetricDefinitions.syveVioDefinitions = new syvevio.mapper.SyveVioDefinitionMapper();
        preloader.loaders.put(ActivityCountType.SYVEVIO_DEFINITION, Single.create(bodyMetricDefinitions.new DefinitionsLoader()));
        PlanDefinitionPreloader planDefinitions = new PlanDefinitionPreloader(activityProvider.get());
        DaggerPlanDefinitionComponent planComponent = DaggerPlanDefinitionComponent.builder().build();
        planDefinitions.planDefinitionMapper = planComponent.getPlanDefinitionMapper();
        planDefinitions.planDefinitionDataMapper = planComponent.getPlanDefinitionDataMapper();
        preloader.loaders.put(ActivityCountType.PLAN_DEFINITION,
                Single.create(planDefinitions.new PlanDefinitionLoader()));
        return preloader;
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
        accessPresenter.setSyncWorkerManager(syncWorkerManager());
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

    /** The COVID confirmation before a booking: the club's accent colour and its presenter. */
    public void inject(velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.CovidConfirmationActivity activity) {
        activity.accentColor = clubAccentColor();
        activity.presenter = new velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter();
    }

    // User lists and the social screens.

    /** Strings and other resources of the app's context. */
    public app.resources.ResourceProvider resourceRetriever() {
        return appComponent.resourceProvider();
    }

    /** The same navigator as {@link #appNavigator()}, under the name the social screens use. */
    public AppNavigator navigator() {
        return appNavigator();
    }

    /** Loads the members who like a message, and a message by its id. */
    public message.usecase.MessageListUseCase messageLikersRequester() {
        message.usecase.MessageListUseCase useCase = new message.usecase.MessageListUseCase();
        useCase.userCompactMapper = new app.user.UserMapper();
        useCase.userCompactApiResponseParser = new user.parser.ApiResponseParser();
        useCase.messageStore = new app.comment.CommentMessageMapper();
        useCase.requestExecutor = appComponent.apiClient();
        useCase.database = userProfile();
        return useCase;
    }

    /** Loads the members who like a social update. */
    public app.common.api.follow.repository.FollowersRepository rentaTorLikersRequester() {
        return new app.common.api.follow.repository.FollowersRepository();
    }

    /** Loads the members who like a member's profile. */
    public app.common.api.follow.repository.FollowersRepository userLikersRequester() {
        return new app.common.api.follow.repository.FollowersRepository();
    }

    /** The application's executor of club API requests. */
    public ReadOnlyTestAccountInterceptor apiClient() {
        return ((ConverterProvider) app.android.common.structure.domain.base.di.injector.CommonInjector.getApplicationComponent()).apiExecutor();
    }

    public app.common.api.follow.repository.FollowRequester followRequester() {
        return new app.common.api.follow.repository.FollowRequester();
    }

    /** The member's QR code screen: the current club, the branding colour and the code drawer. */
    public void inject(velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity activity) {
        app.qrcode.generator.presenter.QrCodeGeneratorPresenter presenter = new app.qrcode.generator.presenter.QrCodeGeneratorPresenter();
        app.club.storage.ClubQuery clubQuery = new app.club.storage.ClubQuery();
        app.club.mapping.ClubMapper mapper = new app.club.mapping.ClubMapper();
        mapper.ralveNorMapper = new feature.flags.FeatureFlagCursorMapper();
        mapper.clubSubscribedContentMapper = new k.a.d.d.b.subscribedcontent.SubscribedContentMapper();
        clubQuery.mapper = mapper;
        presenter.clubRepository = clubQuery;
        presenter.primaryColor = appComponent.primaryColor();
        presenter.analyticsInteractor = analyticsInteractor();
        presenter.userDetails = userDetails;
        activity.presenter = presenter;
        activity.qrCodeGenerator = new velrato.android.common.structure.data.qr.QrCodeGenerator();
        activity.imageLoader = appComponent.imageLoader();
    }

    /** The explore search: the activities, workouts and challenges that match the typed query. */
    public void inject(velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity activity) {
        velrato.android.search.presentation.model.ExploreSearchInteractor searchInteractor =
                new velrato.android.search.presentation.model.ExploreSearchInteractor();
        searchInteractor.setActivityRepository(new app.browser.activity.model.ActivitiesExploreCardProvider());
        workout.collection.WorkoutListInteractor workoutInteractor = new workout.collection.WorkoutListInteractor();
        workoutInteractor.planDefinitionRepository = new app.db.plan.PlanDefinitionRepository();
        velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper planDefinitionMapper =
                new velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper();
        planDefinitionMapper.activityMapper = app.actinst.schema.ActivityRepository.mapperForSettings();
        planDefinitionMapper.resourceRetriever = resourceRetriever();
        workoutInteractor.planDefinitionRepository.planDefinitionMapper = planDefinitionMapper;
        workoutInteractor.workoutPreviewListItemMapper = new workout.collection.WorkoutPreviewMapper();
        workoutInteractor.workoutPreviewListItemMapper.resourceRetriever = resourceRetriever();
        searchInteractor.setWorkoutInteractor(workoutInteractor);
        searchInteractor.setChallengeRequester(new app.challenge.requester.ChallengeRequester());
        searchInteractor.setUserDetails(userDetails);
        searchInteractor.setResourceRetriever(resourceRetriever());
        app.explore.search.presenter.ExploreSearchPresenter presenter = new app.explore.search.presenter.ExploreSearchPresenter();
        presenter.navigator = appNavigator();
        presenter.analyticsInteractor = analyticsInteractor();
        presenter.userDetails = userDetails;
        presenter.searchInteractor = searchInteractor;
        app.actinst.schema.ActivityDataMapper activityDataMapper = new app.actinst.schema.ActivityDataMapper();
        activityDataMapper.database = velrato.android.virtuagym.Virtuagym.db.getWritableDatabase();
        activityDataMapper.activityMapper = app.actinst.schema.ActivityRepository.mapperForSettings();
        presenter.activityDataMapper = activityDataMapper;
        activity.presenter = presenter;
        app.becomepro.BecomeProController becomeProController = new app.becomepro.BecomeProController();
        becomeProController.activity = activity;
        becomeProController.resourceProvider = resourceRetriever();
        becomeProController.userDetails = userDetails;
        activity.becomeProController = becomeProController;
    }

    // The coach finder.

    /** Makes the requester of the member's coaches (the coach finder's connected coaches). */
    public final javax.inject.Provider<app.data.coach.requester.ClubMemberCoachesRequester> coachProvider =
            app.data.coach.requester.ClubMemberCoachesRequester::new;

    /** Maps the coaches' profiles the club API sends, for this user. */
    public k.a.d.d.b.coachprofile.CoachProfileMapper coachProfileRepository() {
        k.a.d.d.b.coachprofile.CoachProfileMapper mapper = new k.a.d.d.b.coachprofile.CoachProfileMapper();
        mapper.userDetails = userDetails;
        return mapper;
    }

    // The activity history screen.

    /** Makes the history screen's loader. */
    public final Provider<velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryLoadCoroutine> presenterProvider =
            velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryLoadCoroutine::new;

    /** The member whose data the screens read (the history's sessions, the definitions' gender-specific media). */
    public UserProfile dataSource() {
        return userProfile();
    }

    public AnalyticsTracker analyticsTracker() {
        return analyticsInteractor();
    }

    // The strength data widget.

    public app.tracking.ActivityDetailsTracker getTracker() {
        return new app.tracking.ActivityDetailsTracker(analyticsInteractor());
    }

    public AnalyticsTracker getAnalytics() {
        return analyticsInteractor();
    }

    public velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI getNavigator() {
        return new velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI(appNavigator());
    }

    public activity.playlist.PlayerBus getPlayerBus() {
        return activity.playlist.PlayerBus.INSTANCE;
    }
    // The strength set editor screen.

    /** The app component, under the name the screens call. */
    public AppComponent appComponent() {
        return appComponent;
    }

    /** Makes the mapper of activities in the member's units. */
    public javax.inject.Provider<app.activity.mapping.ActivityMapper> activityMapperProvider() {
        return app.actinst.schema.ActivityRepository::mapperForSettings;
    }

    /** Whose body weight the calories are worked out for: the member. */
    public UserProfile calorieSource() {
        return userProfile();
    }
}
