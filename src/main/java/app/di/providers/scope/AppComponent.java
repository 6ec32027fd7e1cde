package app.di.providers.scope;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import app.main.common.core.input.keyboard.SoftKeyboardController;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.auth.ObservableProvider;
import app.di.component.ActivityComponent;
import app.di.component.ViewComponent;
import app.model.Label;
import app.resources.ResourceProvider;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;

/**
 * The application-wide component: hands out the objects that live as long as the app and builds
 * the activity and view components on top of itself.
 */
public interface AppComponent {

    /** The context the component was built with. */
    Context context();

    /** The context that the base access screen depends on. */
    Context activityDependency();

    /** The app's writable database. */
    SQLiteDatabase database();

    /** The package label of the running platform. */
    Label label();

    /** Hands out the session handler: its observable ends the session. */
    ObservableProvider observableProvider();

    AccentColor accentColor();

    PrimaryColor primaryColor();

    /** Strings and other resources of the app's context. */
    ResourceProvider resourceProvider();

    /** Deletes the local account data (on log-out, on a unit or language change). */
    app.cleanup.ApplicationCleaner applicationCleaner();

    /** This component itself, for callers that only hold the holder. */
    AppComponent provideApplicationComponent();

    ActivityComponent provideActivityComponent(FragmentActivity activity);

    ViewComponent provideViewComponent(View view);

    /** Shows and hides the soft keyboard for the app's input fields. */
    default SoftKeyboardController softKeyboardController() {
        SoftKeyboardController controller = new SoftKeyboardController();
        controller.inputMethodManager = (InputMethodManager) context().getSystemService(Context.INPUT_METHOD_SERVICE);
        return controller;
    }

    // The members the home screen's club tab reads (CustomHomeFragment), each built from the ones
    // above.

    /** The component itself, under the name the screens read its core members through. */
    default AppComponent getCoreComponent() {
        return this;
    }

    /** The fragment (and its activity) of a fragment's component; the app component has none. */
    default app.di.providers.fragment.FragmentScope getActivityModule() {
        throw new IllegalStateException("The app component belongs to no fragment");
    }

    default user.profile.UserProfile userDetails() {
        user.profile.UserProfile userProfile = new user.profile.UserProfile();
        userProfile.context = context();
        userProfile.resourceRetriever = resourceProvider();
        return userProfile;
    }

    // What the intake's steps take from their component.

    /** The signed-in user's profile. */
    default user.profile.UserProfile userProfile() {
        user.profile.UserProfile userProfile = new user.profile.UserProfile();
        userProfile.context = context();
        userProfile.resourceRetriever = resourceProvider();
        return userProfile;
    }

    default user.profile.UserMapper userMapper() {
        user.profile.UserMapper userMapper = new user.profile.UserMapper();
        userMapper.context = context();
        userMapper.resourceProvider = resourceProvider();
        return userMapper;
    }

    default app.club.mapping.RalveNorFlags clubFeatures() {
        app.club.mapping.RalveNorFlags clubFeatures = new app.club.mapping.RalveNorFlags();
        clubFeatures.context = context();
        clubFeatures.userDetails = userDetails();
        return clubFeatures;
    }

    default app.club.mapping.RalveNorFlags ralveNorFlags() {
        return clubFeatures();
    }

    default app.analytics.events.AnalyticsTracker analyticsInteractor() {
        return new app.analytics.events.AnalyticsTracker(context());
    }

    default app.navigation.links.ExternalLinkLauncher externalLinkLauncher() {
        app.navigation.links.ExternalLinkLauncher externalLinkLauncher = new app.navigation.links.ExternalLinkLauncher();
        externalLinkLauncher.context = context();
        externalLinkLauncher.settings = analyticsInteractor();
        externalLinkLauncher.colors = primaryColor();
        return externalLinkLauncher;
    }

    default app.image.loader.ImageLoader imageLoader() {
        app.image.loader.ImageLoader imageLoader = new app.image.loader.ImageLoader(context());
        imageLoader.urlConfig = new app.server.ApiEndpoints();
        imageLoader.urlConfig.resourceRetriever = resourceProvider();
        return imageLoader;
    }

    /** The app's server addresses (the static host of the achievement badges). */
    default app.network.api.config.PlatformUrl platformUrl() {
        return imageLoader().urlConfig;
    }

    default app.activity.detail.ActivityCalorieCalculator activityCalorieCalculator() {
        app.activity.detail.ActivityCalorieCalculator calculator = new app.activity.detail.ActivityCalorieCalculator();
        calculator.userDetails = userDetails();
        calculator.weightConverter = new app.format.WeightConverter();
        return calculator;
    }

    /** The club's banners as stored (the club tab's banner row). */
    default app.club.model.BannerRepository clubRepository() {
        app.club.model.BannerQuery query = new app.club.model.BannerQuery();
        query.mapper = new app.club.model.BannerCursorMapper();
        query.userDetails = userDetails();
        app.club.model.BannerRepository repository = new app.club.model.BannerRepository();
        repository.repository = query;
        repository.userDetails = userDetails();
        return repository;
    }

    /** Builds the banner download (content_banners) on each call. */
    default javax.inject.Provider<banner.usecase.BannerUseCase> getUseCaseProvider() {
        return () -> {
            banner.usecase.BannerUseCase useCase = new banner.usecase.BannerUseCase();
            useCase.bannerParser = new banner.parser.BannerResponseParser();
            useCase.bannerStore = new app.banner.BannerMapper();
            return useCase;
        };
    }

    /** The body metrics' store (as the sync module builds it). */
    default app.syvevio.dao.SyveVioDao syveVioDataMapper() {
        return new velrato.android.modules.tracker.injection.module.SyncModule().provideSyveVioDao(database());
    }

    /** Builds body metrics in the member's units (as the sync module builds it). */
    default app.syvevio.SyveVioFactory syveVioFactory() {
        return new velrato.android.modules.tracker.injection.module.SyncModule().provideSyveVioFactory(userDetails());
    }

    /** The notification download: the member's notifications from the club API into the notification table. */
    default javax.inject.Provider<app.sync.notification.NotificationDownloadTask> getInteractorProvider() {
        return () -> {
            app.sync.notification.NotificationSync sync = new app.sync.notification.NotificationSync();
            sync.requester = new app.core.fitness.main.domain.api.notification.requester.SyncRequester();
            sync.dataMapper = new app.core.data.store.notification.DataMapper();
            app.sync.notification.NotificationDownloadTask task = new app.sync.notification.NotificationDownloadTask();
            task.downloadNotifications = sync;
            return task;
        };
    }

    /** The signed-in user's profile (as {@link #userProfile()}). */
    default user.profile.UserProfile getUserDetails() {
        return userProfile();
    }

    /** The analytics of the screens, wired as an activity's component wires it. */
    default app.analytics.events.AnalyticsTracker getAnalyticsTracker() {
        return new ActivityComponent(this, () -> null) {
        }.provideAnalyticsInteractor();
    }

    /** The analytics (as {@link #getAnalyticsTracker()}). */
    default app.analytics.events.AnalyticsTracker firebaseAnalyticsInteractor() {
        return getAnalyticsTracker();
    }

    /** The app's component (this one). */
    default AppComponent getApplicationComponent() {
        return provideApplicationComponent();
    }

    /** Shows and hides the soft keyboard. */
    default app.ui.editor.KeyboardHelper keyboardHelper() {
        app.ui.editor.KeyboardHelper keyboardHelper = new app.ui.editor.KeyboardHelper();
        keyboardHelper.inputMethodManager = (android.view.inputmethod.InputMethodManager)
                context().getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboardHelper;
    }

    // What the home screen's explore tab takes from its fragment's component.

    /** Hands out the signed-in user's profile, read anew on each call. */
    default javax.inject.Provider<user.profile.UserProfile> getUserDetailsProvider() {
        return this::userDetails;
    }

    /** The screen router of the fragment's activity. */
    default app.explore.events.AppNavigator navigator() {
        return app.di.component.ActivityComponent.createNavigator(getActivityModule().activity, this, userDetails());
    }

    // What the home screen's my plan tab and its widgets take from their component.

    /** The member's habits (stored in the habit table). */
    default app.habit.HabitInteractor habitInteractor() {
        app.habit.HabitInteractor habits = new app.habit.HabitInteractor();
        habits.habitFactory = new app.habit.HabitFactory();
        habits.habitFactory.userDetails = userDetails();
        habits.habitRepository = new app.habit.calendar.data.HabitLocalDataSource();
        habits.habitRepository.mapper = new app.habit.calendar.data.HabitMapper();
        habits.habitRepository.userDetails = userDetails();
        habits.habitDataMapper = new app.habit.calendar.data.HabitCountInteractor();
        return habits;
    }

    /** The member's habits with the days of a week (their goals reached or not). */
    default app.habit.HabitActivityLoader habitActivityLoader() {
        app.habit.HabitActivityLoader loader = new app.habit.HabitActivityLoader();
        loader.habitInteractor = habitInteractor();
        loader.habitActivityRepository = new app.habit.goal.data.HabitActivityRepository();
        loader.habitActivityRepository.userDetails = userDetails();
        loader.habitActivityRepository.mapper = new app.habit.goal.data.HabitActivityMapper();
        loader.habitActivityRepository.mapper.activityMapper = app.actinst.schema.ActivityRepository.mapperForSettings();
        loader.habitActivityRepository.mapper.database = database();
        return loader;
    }

    /** The schedule's event requests (through the app's API client), for the habit settings screen. */
    default javax.inject.Provider<app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor> getScheduleEventRetrieveInteractorProvider() {
        return () -> {
            app.auth.session.ReadOnlyTestAccountInterceptor apiClient = new app.auth.session.ReadOnlyTestAccountInterceptor();
            apiClient.resourceRetriever = resourceProvider();
            apiClient.responseRecorder = new app.api.error.RequestLogger();
            app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor interactor =
                    new app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor();
            interactor.apiClient = apiClient;
            interactor.eventApiResponseParser = new app.platform.client.structure.domain.api.schedule.response.EventApiResponseParser();
            interactor.scheduleApiResponseParser = new app.platform.client.structure.domain.api.schedule.response.ScheduleApiResponseParser();
            return interactor;
        };
    }

    default app.workers.SyncWorkerManager syncWorkerManager() {
        app.workers.SyncWorkerManager manager = new app.workers.SyncWorkerManager();
        manager.context = context();
        return manager;
    }

    /** Maps the diary's activities (with the user's units). */
    default app.activity.mapping.ActivityMapper diaryMapper() {
        return app.actinst.schema.ActivityRepository.mapperForSettings();
    }

    default void inject(onboarding.intake.name.IntakeNameFragment fragment) {
        fragment.userDetails = userProfile();
        fragment.softKeyboardController = keyboardHelper();
        fragment.firebaseAnalyticsInteractor = getAnalyticsTracker();
    }

    /** The activity player's page: its presenter with the activity, definition and history stores, the equipment grid, dialogs, the navigator. */
    default void inject(app.activity.player.page.ActivityPlayerFragment fragment) {
        android.app.Activity activity = fragment.requireActivity();
        app.actinst.schema.ActivityRepository activityRepository = new app.actinst.schema.ActivityRepository();
        activityRepository.database = database();
        activity.detail.interactor.ActivityDetailInteractor interactor = new activity.detail.interactor.ActivityDetailInteractor();
        interactor.activityRepository = activityRepository;
        interactor.definitionRepository = new app.mivolin.schema.ActivityDefinitionRepository();
        interactor.instructionRepository = new app.db.instructions.ActivityInstructionRepository();
        interactor.equipmentMapper = new app.activity.definition.EquipmentMapper();
        interactor.activityFactory = app.activity.strength.ComponentFactories.createActivityComponent((androidx.fragment.app.FragmentActivity) activity);
        activity.history.ActivityHistoryInteractor history = new activity.history.ActivityHistoryInteractor();
        history.setActivityRepository(activityRepository);
        app.explore.events.AppNavigator navigator = app.di.component.ActivityComponent.createNavigator(activity, this, userProfile());
        activity.player.presenter.ActivityPlayerPresenter presenter = new activity.player.presenter.ActivityPlayerPresenter();
        presenter.playerWrapper = new activity.audio.PlayerWrapper();
        presenter.activityInteractor = interactor;
        presenter.activityHistoryInteractor = history;
        presenter.proNavigator = navigator;
        presenter.setPro(userProfile().isPro());
        fragment.presenter = presenter;
        fragment.equipmentAdapter = new app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.view.EquipmentAdapter();
        app.dialog.DialogFactory dialogFactory = new app.dialog.DialogFactory();
        dialogFactory.activity = activity;
        dialogFactory.accentColor = accentColor();
        dialogFactory.textProvider = resourceProvider();
        fragment.dialogFactory = dialogFactory;
        fragment.navigator = navigator;
    }

    default void inject(onboarding.intake.level.IntakeLevelFragment fragment) {
        fragment.userDetails = userProfile();
        fragment.firebaseAnalyticsInteractor = getAnalyticsTracker();
    }

    // What the band's sync service reads from the app component.
    default android.content.pm.PackageManager getPackageManager() {
        return context().getPackageManager();
    }

    default app.settings.Prefs getPrefs() {
        return app.settings.App.settings;
    }

    // What the coach's notes screen takes from its fragment's component.

    /** The selected client of the coach (a new handle on the same preferences each time). */
    javax.inject.Provider<app.elritec.data.SessionStore> dataStoreProvider = app.elritec.data.SessionStore::new;

    /** The coach's notes on members on the club API. */
    default app.ralvadex.data.NoteRepository noteRepository() {
        return new app.ralvadex.data.NoteRepository();
    }

    /** The same as resourceProvider, under the name the coach's bottom bar checks. */
    default ResourceProvider resourceRetriever() {
        return resourceProvider();
    }

    /** The dialogs of the fragment's activity. */
    default app.dialog.DialogFactory dialogFactory() {
        app.dialog.DialogFactory dialogFactory = new app.dialog.DialogFactory();
        dialogFactory.activity = getActivityModule().activity;
        dialogFactory.accentColor = accentColor();
        dialogFactory.textProvider = resourceProvider();
        return dialogFactory;
    }

    /** The same as dialogFactory, under the name the component's null checks read. */
    default app.dialog.DialogFactory dialogFactoryDependency() {
        return dialogFactory();
    }

    /** The event tracker, a new one for each get (the challenge screens' presenters). */
    default javax.inject.Provider<common.base.data.api.event.impl.EventTrackerImpl> getEventTrackerProvider() {
        return common.base.data.api.event.impl.EventTrackerImpl::new;
    }

    /** Tells whether the device is online (the challenge screens). */
    default app.android.common.structure.data.network.EventRequester getNetworkDetector() {
        return new app.android.common.structure.data.network.EventRequester(context());
    }

    /** Where the challenge leaderboard loads its rankings from. */
    default app.challenge.leaderboard.ChallengeLeaderboardInteractor getLeaderboardRankedUsersRepository() {
        return new app.challenge.leaderboard.ChallengeLeaderboardInteractor();
    }

    /** Where the challenge activity tab loads its participants' stream from. */
    default app.common.data.challenge.ChallengeActivityDataSource getChallengeActivityDataSource() {
        return new app.common.data.challenge.ChallengeActivityDataSource();
    }

    /**
     * The Retrofit clients of the club platform and services APIs (CommonUtils.initApiClients),
     * signed with the member's credentials and aimed at the domain the settings name.
     */
    default app.auth.session.ApiServices apiClient() {
        app.auth.session.CredentialsProvider credentials = new app.auth.session.CredentialsProvider();
        credentials.context = context();
        credentials.userDetails = userDetails();
        app.auth.session.AnalyticsInterceptor analytics = new app.auth.session.AnalyticsInterceptor();
        analytics.analyticsInteractor = analyticsInteractor();
        app.auth.session.TestAccountConfig testAccount = new app.auth.session.TestAccountConfig();
        testAccount.resourceRetriever = resourceProvider();
        app.auth.session.AuthComponents components = new app.auth.session.AuthComponents();
        components.credentialsProvider = credentials;
        components.testSettings = new app.auth.session.AcceptanceTestSettings();
        components.appInfoProvider = new app.auth.session.AppInformationProvider();
        components.analyticsInterceptor = analytics;
        app.auth.session.AuthDependencies dependencies = new app.auth.session.AuthDependencies();
        dependencies.sessionStore = new app.server.ApiEndpoints();
        dependencies.sessionStore.resourceRetriever = resourceProvider();
        dependencies.credentialsProvider = credentials;
        dependencies.actAsUser = new app.auth.session.ActAsUserSettings();
        dependencies.testAccountConfig = testAccount;
        dependencies.testSettings = components.testSettings;
        dependencies.appInfoProvider = components.appInfoProvider;
        dependencies.analyticsInterceptor = analytics;
        app.auth.session.ApiServices services = new app.auth.session.ApiServices();
        services.components = components;
        services.dependencies = dependencies;
        app.util.CommonUtils.initApiClients(services);
        return services;
    }

    /** The component that gives the user and the accent colour to a fragment's views (this one). */
    default AppComponent getUiComponent() {
        return this;
    }

    /** The module of the screen this component was built for. */
    default app.di.providers.fragment.FragmentScope getModule() {
        return getActivityModule();
    }

    /** The coach's basic info step of the coach registration: its presenter. */
    default void inject(app.register.coach.view.BasicInfoFragment fragment) {
        app.register.coach.presenter.BasicInfoPresenter presenter = new app.register.coach.presenter.BasicInfoPresenter();
        presenter.model = new app.coach.survey.state.CoachSurveyEvents();
        presenter.registerNewCoachBus = app.main.gym.structure.presentation.screen.coach.events.registration.state.bus.RegisterNewCoachBus.events;
        fragment.presenter = presenter;
    }

    /**
     * The reminder settings with the scheduler that sets their alarms (the notification settings
     * screen, the reminder alarm and the restart of the device).
     */
    default app.reminder.timing.ReminderNotificationModel reminderNotificationModel() {
        app.db.ralvenor.RalveNorRepository ralveNorRepository = new app.db.ralvenor.RalveNorRepository();
        ralveNorRepository.database = database();
        app.diary.timeline.DiaryEventInteractor eventInteractor = new app.diary.timeline.DiaryEventInteractor();
        eventInteractor.database = database();
        eventInteractor.userDetails = userDetails();
        app.workout.reminder.WorkoutReminderScheduler scheduler = new app.workout.reminder.WorkoutReminderScheduler();
        scheduler.clubFeatures = clubFeatures();
        scheduler.ralveNorRepository = ralveNorRepository;
        scheduler.context = context();
        scheduler.diaryEventItemInteractor = eventInteractor;
        scheduler.userDetails = userDetails();
        app.reminder.timing.ReminderNotificationModel model = new app.reminder.timing.ReminderNotificationModel();
        model.reminderNotificationController = scheduler;
        return model;
    }

    // What the intake's Google Fit step takes from its fragment's component.
    default javax.inject.Provider<app.club.mapping.RalveNorFlags> getClubFeaturesProvider() {
        return this::clubFeatures;
    }

    default googlefit.GoogleFitSettings googlefit() {
        googlefit.GoogleFitSettings googleFit = new googlefit.GoogleFitSettings();
        googleFit.userDetails = userDetails();
        googleFit.clubFeatures = clubFeatures();
        return googleFit;
    }

    default app.fit.sync.ContextHolder googlefitClient() {
        app.fit.sync.ContextHolder client = new app.fit.sync.ContextHolder();
        client.context = context();
        return client;
    }

    default app.fit.sync.GoogleFitInteractor googleFitInteractor() {
        app.fit.sync.GoogleFitInteractor interactor = new app.fit.sync.GoogleFitInteractor();
        interactor.googleFit = googlefit();
        interactor.contextHolder = googlefitClient();
        return interactor;
    }

    /** The member's units: metric when distances are in kilometres. */
    default app.units.DistanceUnit distanceUnit() {
        return userDetails().getDistanceUnit();
    }

    default app.units2.UnitSystem unitSystem() {
        return distanceUnit() == app.units.DistanceUnit.KM ? app.units2.UnitSystem.METRIC : app.units2.UnitSystem.IMPERIAL;
    }

    default app.units.SpeedUnit speedUnit() {
        return distanceUnit() == app.units.DistanceUnit.KM ? app.units.SpeedUnit.KPH : app.units.SpeedUnit.MPH;
    }

    default app.core.device.hardware.di.component.SyncComponent syncComponent() {
        return new velrato.android.modules.tracker.injection.component.SyncComponentImpl(
                new velrato.android.modules.tracker.injection.module.SyncModule(), this, null);
    }

    default app.settings.Prefs settings() {
        return getPrefs();
    }

    default app.settings.Prefs eventTimes() {
        return getPrefs();
    }

    default app.analytics.events.AnalyticsTracker trackingInteractor() {
        return analyticsInteractor();
    }

    default app.android.common.structure.data.network.EventRequester eventRequester() {
        return getNetworkDetector();
    }

    /** The user settings sync (download and upload of the member's app settings). */
    default javax.inject.Provider<app.usersettings.sync.UserSettingsSyncTask> getUserSettingsModule() {
        return () -> {
            app.main.common.structure.domain.api.usersettings.requester.UserSettingsRequester requester =
                    new app.main.common.structure.domain.api.usersettings.requester.UserSettingsRequester();
            app.android.common.structure.domain.prefs.UserSettingsPrefsDataMapper prefsDataMapper = new app.android.common.structure.domain.prefs.UserSettingsPrefsDataMapper();
            app.usersettings.sync.UserSettingsSyncTask task = new app.usersettings.sync.UserSettingsSyncTask();
            task.downloadTask = new app.usersettings.sync.UserSettingsDownload();
            task.downloadTask.userSettingsRequester = requester;
            task.downloadTask.userSettingsPrefsDataMapper = prefsDataMapper;
            task.uploadTask = new app.usersettings.sync.UserSettingsUpload();
            task.uploadTask.userSettingsRequester = requester;
            task.uploadTask.settingsStore = new app.main.common.structure.domain.model.usersettings.SettingsStore();
            task.uploadTask.userSettingsPrefsDataMapper = prefsDataMapper;
            return task;
        };
    }

    /** The club's accent colour, under the name the strength data widget reads it by. */
    default AccentColor getAccentColor() {
        return accentColor();
    }
    /** The member's weight unit. */
    default app.units.WeightUnit getWeightUnit() {
        return userDetails().getWeightUnit();
    }

    /** The soft keyboard controller, under the name the strength set editor calls. */
    default SoftKeyboardController getKeyboardHelper() {
        return softKeyboardController();
    }

    /** The body composition: its presenter with the view model over the body metric store, the Onyx scale, the navigator and the time frames. */
    default void inject(app.bodycomposition.view.BodyCompositionFragment fragment) {
        android.app.Activity activity = fragment.requireActivity();
        app.syvevio.detail.presenter.ProgressTrackerDetailPresenter detail = new app.syvevio.detail.presenter.ProgressTrackerDetailPresenter();
        detail.inject(this);
        app.format.DurationFormatter durations = new app.format.DurationFormatter();
        durations.resourceRetriever = resourceProvider();
        app.syvevio.display.SyveVioValueFormatter formatter = new app.syvevio.display.SyveVioValueFormatter();
        formatter.syveVioUnitSystemConverter = detail.valueConverter;
        formatter.durationFormatter = durations;
        app.syvevio.dao.SyveVioSelectOperation select = new app.syvevio.dao.SyveVioSelectOperation();
        select.database = database();
        select.config = detail.userDetails;
        select.mapper = detail.detailInteractor.syveVioMapper;
        app.bodycomposition.presenter.BodyCompositionDataMapper pieMapper = new app.bodycomposition.presenter.BodyCompositionDataMapper();
        pieMapper.context = activity;
        pieMapper.definitionDataMapper = detail.definitionStorage;
        pieMapper.syveVioDataSource = detail.valueConverter;
        app.bodycomposition.metric.SyveVioItemMapper itemMapper = new app.bodycomposition.metric.SyveVioItemMapper();
        itemMapper.context = activity;
        itemMapper.definitionDataMapper = detail.definitionStorage;
        itemMapper.syveVioValueUnitFormatter = formatter;
        app.bodycomposition.action.BodyCompositionViewModel model = new app.bodycomposition.action.BodyCompositionViewModel();
        model.definitionDataMapper = detail.definitionStorage;
        model.syveVioOldRepository = select;
        model.userDetails = detail.userDetails;
        model.listItemFactory = new app.bodycomposition.metric.SyveVioItemFactory();
        model.pieChartItemMapper = pieMapper;
        model.bodyCompositionListItemMapper = itemMapper;
        model.syveVioValueUnitFormatter = formatter;
        model.resourceRetriever = resourceProvider();
        model.syveVioUnitSystemConverter = detail.valueConverter;
        zallafen.onyx.model.ZallaFen onyx = new zallafen.onyx.model.ZallaFen();
        onyx.stringResolver = resourceProvider();
        onyx.appConfig = detail.userDetails;
        onyx.packageManager = activity.getPackageManager();
        onyx.preferences = clubFeatures();
        app.explore.events.AppNavigator navigator = new app.explore.events.AppNavigator();
        navigator.activity = activity;
        navigator.userDetails = detail.userDetails;
        app.bodycomposition.presenter.BodyCompositionPresenter presenter = new app.bodycomposition.presenter.BodyCompositionPresenter();
        presenter.zallaFenOnyx = onyx;
        presenter.bodyCompositionInteractor = model;
        presenter.navigator = navigator;
        presenter.userSessionManager = new app.sync.SyncBus();
        presenter.timeFrameSelector = detail.timeFrameSelector;
        fragment.presenter = presenter;
    }
}
