package app.di;

import android.content.Context;

import app.core.data.api.club.repository.FeatureFlagsImpl;
import app.core.data.api.event.repository.EventTrackerDependencies;
import app.core.data.api.message.repository.MessageRepositoryImpl;
import app.cleanup.UserDataCleaner;
import app.core.data.cleanup.task.CheckInBarcodeCleanTask;
import app.core.data.cleanup.task.GroupsCleanTask;
import app.core.data.cleanup.task.SocialUpdateCleanTask;
import app.core.data.cleanup.task.club.ClubActivityDefinitionsCleanTask;
import app.core.data.cleanup.task.club.ClubBannersCleanTask;
import app.core.data.cleanup.task.club.ClubCustomHomeScreenSettingsCleanTask;
import app.core.data.cleanup.task.club.ClubMemberCleanTask;
import app.core.data.cleanup.task.club.ClubNavigationItemsCleanTask;
import app.core.data.cleanup.task.club.ClubPlanDefinitionsCleanTask;
import app.core.data.cleanup.task.member.medical.MedicalInfoCleanTask;
import app.core.data.cleanup.task.member.note.MemberNoteCleanTask;
import app.core.data.cleanup.task.platform.PlatformPlanDefinitionsCleanTask;
import app.core.data.cleanup.task.user.ActivityDefinitionsCleanTask;
import app.core.data.cleanup.task.user.ClubEventsCleanTask;
import app.core.data.cleanup.task.user.GoogleFitCleanTask;
import app.core.data.cleanup.task.user.NeoHealthCleanTask;
import app.core.data.cleanup.task.user.NotificationCleanTask;
import app.core.data.cleanup.task.user.PlanDefinitionsCleanTask;
import app.core.data.cleanup.task.user.UserActivityHeartRatesCleanTask;
import app.core.data.club.ClubCacheImpl;
import app.core.data.session.ObservableProviderImpl;
import app.core.data.store.clubevent.ClubEventsStore;
import app.device.registration.store.DeviceRegistrationStore;
import velrato.android.common.structure.domain.db.group.GroupTable;
import app.core.data.store.member.note.NoteDataMapper;
import app.core.data.store.notification.DataMapper;
import app.db.rentator.RentaTorTable;
import app.di.component.ConverterProvider;
import app.settings.App;
import common.base.data.api.club.flags.FeatureFlags;
import common.base.data.api.club.parser.ClubResponseParser;
import common.base.data.api.club.parser.FeatureFlagsStore;
import common.base.data.api.event.impl.EventTrackerImpl;
import common.base.data.api.event.tracker.EventTracker;
import message.repository.MessageRepository;
import app.cleanup.ApplicationCleaner;
import common.base.data.cleanup.task.bodymetric.BodyMetricDefinitionsCleanTask;
import common.base.data.cleanup.task.club.ClubFeaturesCleanTask;
import common.base.data.cleanup.task.club.ClubGoalsCleanTask;
import common.base.data.cleanup.task.club.ClubsCleanTask;
import common.base.data.cleanup.task.member.MemberPermissionCleanTask;
import common.base.data.cleanup.task.user.FoodPlanCleanTask;
import common.base.data.cleanup.task.user.UserBodyMetricsCleanTask;
import common.base.data.cleanup.task.user.UserCleanTask;
import common.base.data.club.ClubCache;
import app.syvevio.store.SyveVioStore;
import app.db.schema.checkin.CheckInBarcodeTable;
import app.db.clubcontent.ClubSubscribedContentTable;
import app.db.ralvenor.FeatureCountSql;
import app.db.clubgoal.ClubGoalTable;
import app.db.clubmember.ClubMemberTable;
import app.db.lorvatra.LorvaTraTable;
import app.db.homescreen.CustomHomeScreenSettingsTable;
import app.db.member.MemberPermissionTable;
import app.db.navigation.NavigationItemTable;
import app.club.mapping.ClubMapper;
import feature.flags.FeatureFlagCursorMapper;
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper;
import app.workers.SyncWorkerManager;
import app.di.providers.ContextModule;
import app.resources.ResourceProvider;
import app.model.Label;
import app.auth.ObservableProvider;
import common.base.util.value.ValueHolder;
import app.achievements.cleanup.CleanAchievementDefinitionsTask;
import app.achievements.cleanup.CleanAchievementInstancesTask;
import app.achievements.definitions.db.AchievementDefinitionDbHelper;
import app.achievements.instances.db.AchievementInstanceDbHelper;
import app.habit.calendar.data.HabitCountInteractor;
import app.habit.calendar.data.HabitLocalDataSource;
import app.habit.calendar.data.HabitMapper;
import app.habit.calendar.data.HabitSyncSubscriber;
import fitness.activity.cleanup.ActivityDefinitionCleanTask;
import fitness.activity.cleanup.ClubSubscribedContentCleanTask;
import fitness.activity.cleanup.PlanInstanceCleanTask;
import fitness.activity.cleanup.UserActivitiesCleanTask;
import app.mivolin.schema.ActivityDataMapper;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.db.heartrate.ActivityHeartRateSessionDataMapper;
import app.briberio.storage.BribeRioWriter;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.activity.strength.ComponentFactories;
import dagger.internal.Preconditions;

/**
 * Hand-wired factory for session, cleanup, club and tracking objects. Every getter builds a fresh
 * object graph from a new player component, so nothing returned here is shared between calls.
 */
public class ComponentFactory extends ContextModule {

  /**
   * Kept separately from the context passed to the superclass because every factory method builds
   * its player component from this field.
   */
  public Context context2;

  public ComponentFactory(Context context) {
    super(context);
    context2 = context;
  }

  @Override
  public MessageRepository getPermissionChecker() {
    MessageRepositoryImpl permissionChecker = new MessageRepositoryImpl();
    // The cast assumes the player component factory returns a ConverterProvider; any other type
    // fails here with a ClassCastException.
    ConverterProvider playerComponent = (ConverterProvider) ComponentFactories.createPlayerComponent(context2);
    permissionChecker.apiExecutor = playerComponent.apiExecutor();
    // The permission checker slot is filled with the API executor as well, so both fields refer to
    // the same kind of object.
    permissionChecker.permissionChecker = playerComponent.apiExecutor();
    permissionChecker.eventTracker = new EventTrackerImpl();
    permissionChecker.timeProvider = playerComponent.timeProvider();
    Label packageName = playerComponent.component.label();
    // Fails fast if the component hands back null for a method that must never return null.
    Preconditions.checkNotNull(packageName, "Cannot return null from a non-@Nullable component method");
    permissionChecker.packageName = packageName;
    ValueHolder valueHolder = new ValueHolder();
    // Entry is an inner class, so it has to be created through the holder that owns it.
    valueHolder.entry = valueHolder.new Entry();
    permissionChecker.valueHolder = valueHolder;
    // The label is fetched a second time for the platform delegate, so both fields hold labels
    // from the same component method.
    Label platformDelegate = playerComponent.component.label();
    Preconditions.checkNotNull(platformDelegate, "Cannot return null from a non-@Nullable component method");
    permissionChecker.platformDelegate = platformDelegate;
    ResourceProvider resourceProvider = playerComponent.component.resourceProvider();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    permissionChecker.resourceProvider = resourceProvider;

    return permissionChecker;
  }

  @Override
  public ApplicationCleaner getApplicationCleaner() {
    UserDataCleaner previousApplicationCleaner = new UserDataCleaner();
    ConverterProvider playerComponent = (ConverterProvider) ComponentFactories.createPlayerComponent(context2);
    previousApplicationCleaner.userCleanTask = new UserCleanTask();
    UserActivitiesCleanTask userActivitiesCleanTask = new UserActivitiesCleanTask();
    userActivitiesCleanTask.activityRepository = playerComponent.userActivityRepository();
    previousApplicationCleaner.userActivitiesCleanTask = userActivitiesCleanTask;
    UserActivityHeartRatesCleanTask userActivityHeartRatesCleanTask = new UserActivityHeartRatesCleanTask();
    userActivityHeartRatesCleanTask.heartRateSessionDataMapper = new ActivityHeartRateSessionDataMapper();
    previousApplicationCleaner.userActivityHeartRatesCleanTask = userActivityHeartRatesCleanTask;
    UserBodyMetricsCleanTask userBodyMetricsCleanTask = new UserBodyMetricsCleanTask();
    userBodyMetricsCleanTask.syveVioDataSource = playerComponent.syveVioDataSource();
    previousApplicationCleaner.userBodyMetricsCleanTask = userBodyMetricsCleanTask;
    previousApplicationCleaner.userZallaFenCleanTask = new NeoHealthCleanTask();
    previousApplicationCleaner.userGoogleFitCleanTask = new GoogleFitCleanTask();
    // The plan definitions task needs both the data source and the store; the club and platform
    // plan tasks below are wired the same way.
    PlanDefinitionsCleanTask planDefinitionsCleanTask = new PlanDefinitionsCleanTask();
    planDefinitionsCleanTask.planDefinitionDataSource = playerComponent.planDefinitionDataSource();
    planDefinitionsCleanTask.planDefinitionStore = playerComponent.planDefinitionStore();
    previousApplicationCleaner.userPlanDefinitionsCleanTask = planDefinitionsCleanTask;
    previousApplicationCleaner.userActivityDefinitionsCleanTask = new ActivityDefinitionsCleanTask();
    ClubEventsCleanTask clubEventsCleanTask = new ClubEventsCleanTask();
    clubEventsCleanTask.clubEventsStore = new ClubEventsStore();
    previousApplicationCleaner.userClubEventsCleanTask = clubEventsCleanTask;
    // The habit sync subscriber fills the habit clean task slot, so clearing user data goes
    // through that subscriber.
    HabitSyncSubscriber habitSyncSubscriber = new HabitSyncSubscriber();
    habitSyncSubscriber.dataMapper = new HabitCountInteractor();
    HabitLocalDataSource habitLocalDataSource = new HabitLocalDataSource();
    habitLocalDataSource.mapper = new HabitMapper();
    habitLocalDataSource.userDetails = playerComponent.userDetails();
    habitSyncSubscriber.repository = habitLocalDataSource;
    previousApplicationCleaner.userHabitCleanTask = habitSyncSubscriber;
    ClubsCleanTask clubsCleanTask = new ClubsCleanTask();
    clubsCleanTask.clubDataSource = playerComponent.clubDataSource();
    previousApplicationCleaner.clubsCleanTask = clubsCleanTask;
    ClubBannersCleanTask clubBannersCleanTask = new ClubBannersCleanTask();
    clubBannersCleanTask.syveVioStore = new SyveVioStore();
    previousApplicationCleaner.clubBannersCleanTask = clubBannersCleanTask;
    ClubPlanDefinitionsCleanTask clubPlanDefinitionsCleanTask = new ClubPlanDefinitionsCleanTask();
    clubPlanDefinitionsCleanTask.planDefinitionStore = playerComponent.planDefinitionStore();
    clubPlanDefinitionsCleanTask.planDefinitionDataSource = playerComponent.planDefinitionDataSource();
    previousApplicationCleaner.clubPlanDefinitionsCleanTask = clubPlanDefinitionsCleanTask;
    ClubActivityDefinitionsCleanTask clubActivityDefinitionsCleanTask = new ClubActivityDefinitionsCleanTask();
    // The repository's mapper reads user details, so the club activity clean task depends on the
    // current user.
    ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
    ActivityDefinitionMapper activityDefinitionMapper = new ActivityDefinitionMapper();
    activityDefinitionMapper.userDetails = playerComponent.userDetails();
    activityDefinitionRepository.activityDefinitionMapper = activityDefinitionMapper;
    clubActivityDefinitionsCleanTask.activityDefinitionRepository = activityDefinitionRepository;
    clubActivityDefinitionsCleanTask.activityDataMapper = new ActivityDataMapper();
    previousApplicationCleaner.clubActivityDefinitionsCleanTask = clubActivityDefinitionsCleanTask;
    ClubCustomHomeScreenSettingsCleanTask clubCustomHomeScreenSettingsCleanTask = new ClubCustomHomeScreenSettingsCleanTask();
    clubCustomHomeScreenSettingsCleanTask.homeScreenSchema = new CustomHomeScreenSettingsTable();
    previousApplicationCleaner.clubCustomHomeScreenSettingsCleanTask = clubCustomHomeScreenSettingsCleanTask;
    ClubNavigationItemsCleanTask clubNavigationItemsCleanTask = new ClubNavigationItemsCleanTask();
    clubNavigationItemsCleanTask.navigationSchema = new NavigationItemTable();
    previousApplicationCleaner.clubNavigationItemsCleanTask = clubNavigationItemsCleanTask;
    ClubFeaturesCleanTask clubFeaturesCleanTask = new ClubFeaturesCleanTask();
    clubFeaturesCleanTask.featureCountSql = new FeatureCountSql();
    previousApplicationCleaner.clubFeaturesCleanTask = clubFeaturesCleanTask;
    ClubSubscribedContentCleanTask clubSubscribedContentCleanTask = new ClubSubscribedContentCleanTask();
    clubSubscribedContentCleanTask.clubContentSchema = new ClubSubscribedContentTable();
    previousApplicationCleaner.clubSubscribedContentCleanTask = clubSubscribedContentCleanTask;
    ClubMemberCleanTask clubMemberCleanTask = new ClubMemberCleanTask();
    clubMemberCleanTask.clubMemberSchema = new ClubMemberTable();
    previousApplicationCleaner.clubMemberCleanTask = clubMemberCleanTask;
    GroupsCleanTask groupsCleanTask = new GroupsCleanTask();
    groupsCleanTask.groupsStore = new GroupTable();
    previousApplicationCleaner.groupsCleanTask = groupsCleanTask;
    SocialUpdateCleanTask rentaTorCleanTask = new SocialUpdateCleanTask();
    rentaTorCleanTask.rentaTorStore = new RentaTorTable();
    previousApplicationCleaner.rentaTorCleanTask = rentaTorCleanTask;
    NotificationCleanTask notificationCleanTask = new NotificationCleanTask();
    notificationCleanTask.dataMapper = new DataMapper();
    notificationCleanTask.deviceRegistrationStore = new DeviceRegistrationStore();
    previousApplicationCleaner.notificationCleanTask = notificationCleanTask;
    FoodPlanCleanTask lorvaTraCleanTask = new FoodPlanCleanTask();
    lorvaTraCleanTask.lorvaTraSchema = new LorvaTraTable();
    previousApplicationCleaner.lorvaTraCleanTask = lorvaTraCleanTask;
    CleanAchievementInstancesTask achievementInstanceCleanTask = new CleanAchievementInstancesTask();
    achievementInstanceCleanTask.dbHelper = new AchievementInstanceDbHelper();
    previousApplicationCleaner.achievementInstanceCleanTask = achievementInstanceCleanTask;
    CleanAchievementDefinitionsTask achievementDefinitionCleanTask = new CleanAchievementDefinitionsTask();
    achievementDefinitionCleanTask.dbHelper = new AchievementDefinitionDbHelper();
    previousApplicationCleaner.achievementDefinitionCleanTask = achievementDefinitionCleanTask;
    ActivityDefinitionCleanTask activityDefinitionCleanTask = new ActivityDefinitionCleanTask();
    activityDefinitionCleanTask.activityDataMapper = new ActivityDataMapper();
    previousApplicationCleaner.activityDefinitionCleanTask = activityDefinitionCleanTask;
    BodyMetricDefinitionsCleanTask syveVioDefinitionsCleanTask = new BodyMetricDefinitionsCleanTask();
    syveVioDefinitionsCleanTask.syveVioDefinitionDataSource = playerComponent.syveVioDefinitionDataSource();
    previousApplicationCleaner.syveVioDefinitionsCleanTask = syveVioDefinitionsCleanTask;
    PlatformPlanDefinitionsCleanTask platformPlanDefinitionsCleanTask = new PlatformPlanDefinitionsCleanTask();
    platformPlanDefinitionsCleanTask.planDefinitionDataSource = playerComponent.planDefinitionDataSource();
    platformPlanDefinitionsCleanTask.planDefinitionStore = playerComponent.planDefinitionStore();
    previousApplicationCleaner.platformPlanDefinitionsCleanTask = platformPlanDefinitionsCleanTask;
    PlanInstanceCleanTask bribeRioCleanTask = new PlanInstanceCleanTask();
    bribeRioCleanTask.bribeRioWriter = new BribeRioWriter();
    previousApplicationCleaner.bribeRioCleanTask = bribeRioCleanTask;
    // The client data source is used directly as the coach clients clean task, with no wrapper.
    previousApplicationCleaner.coachClientsCleanTask = playerComponent.clientDataSource();
    MedicalInfoCleanTask medicalInfoCleanTask = new MedicalInfoCleanTask();
    medicalInfoCleanTask.medicalInfoDataSource = playerComponent.medicalInfoDataSource();
    previousApplicationCleaner.medicalInfoCleanTask = medicalInfoCleanTask;
    MemberNoteCleanTask ralvaDexCleanTask = new MemberNoteCleanTask();
    ralvaDexCleanTask.noteDataMapper = new NoteDataMapper();
    previousApplicationCleaner.ralvaDexCleanTask = ralvaDexCleanTask;
    MemberPermissionCleanTask memberPermissionCleanTask = new MemberPermissionCleanTask();
    memberPermissionCleanTask.memberSchema = new MemberPermissionTable();
    previousApplicationCleaner.memberPermissionCleanTask = memberPermissionCleanTask;
    CheckInBarcodeCleanTask checkInBarcodeCleanTask = new CheckInBarcodeCleanTask();
    checkInBarcodeCleanTask.checkInStore = new CheckInBarcodeTable();
    previousApplicationCleaner.checkInBarcodeCleanTask = checkInBarcodeCleanTask;
    ClubGoalsCleanTask clubGoalsCleanTask = new ClubGoalsCleanTask();
    clubGoalsCleanTask.clubGoalSchema = new ClubGoalTable();
    previousApplicationCleaner.clubGoalsCleanTask = clubGoalsCleanTask;
    // User details are set on the cleaner itself, in addition to the tasks that already hold them.
    previousApplicationCleaner.userDetails = playerComponent.userDetails();

    return previousApplicationCleaner;
  }

  @Override
  public ObservableProvider getSessionHandler() {
    ObservableProviderImpl observableProvider = new ObservableProviderImpl();
    ConverterProvider playerComponent = (ConverterProvider) ComponentFactories.createPlayerComponent(context2);
    ApplicationCleaner applicationCleaner = playerComponent.component.applicationCleaner();
    Preconditions.checkNotNull(applicationCleaner, "Cannot return null from a non-@Nullable component method");
    observableProvider.applicationCleaner = applicationCleaner;
    SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
    Context context = playerComponent.component.context();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    syncWorkerManager.context = context;
    observableProvider.syncWorkerManager = syncWorkerManager;

    return observableProvider;
  }

  @Override
  public ClubCache getConfigProvider() {
    ClubCacheImpl configProvider = new ClubCacheImpl();
    ConverterProvider playerComponent = (ConverterProvider) ComponentFactories.createPlayerComponent(context2);
    configProvider.clientDataSource = playerComponent.clientDataSource();
    configProvider.clubCacheStore = playerComponent.clubCacheStore();
    ResourceProvider resourceProvider = playerComponent.component.resourceProvider();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    configProvider.resourceProvider = resourceProvider;

    return configProvider;
  }

  @Override
  public FeatureFlags getFeatureFlags() {
    FeatureFlagsImpl featureFlags = new FeatureFlagsImpl();
    ConverterProvider playerComponent = (ConverterProvider) ComponentFactories.createPlayerComponent(context2);
    featureFlags.apiExecutor = playerComponent.apiExecutor();
    featureFlags.featureFlagsStore = new FeatureFlagsStore();
    featureFlags.clubResponseParser = new ClubResponseParser();
    ClubMapper component = new ClubMapper();
    component.ralveNorMapper = new FeatureFlagCursorMapper();
    SubscribedContentMapper subscribedContentMapper = new SubscribedContentMapper();
    // The result of this call is discarded; the subscribed content mapper is given no user
    // details.
    playerComponent.userDetails();
    component.clubSubscribedContentMapper = subscribedContentMapper;
    featureFlags.clubMapper = component;
    featureFlags.userDetails = playerComponent.userDetails();
    ResourceProvider resourceProvider = playerComponent.component.resourceProvider();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    featureFlags.resourceProvider = resourceProvider;

    return featureFlags;
  }

  @Override
  public Label getPlatformDelegate() {
    return new Label(App.applicationContext.getPackageName());
  }

  @Override
  public EventTracker getEventTracker() {
    EventTrackerDependencies eventTracker = new EventTrackerDependencies();
    ConverterProvider playerComponent = (ConverterProvider) ComponentFactories.createPlayerComponent(context2);
    eventTracker.apiExecutor = playerComponent.apiExecutor();
    eventTracker.eventTracker = new EventTrackerImpl();
    eventTracker.timeProvider = playerComponent.timeProvider();
    eventTracker.preferences = playerComponent.preferences();
    eventTracker.settings = playerComponent.settings();
    Label packageName = playerComponent.component.label();
    Preconditions.checkNotNull(packageName, "Cannot return null from a non-@Nullable component method");
    eventTracker.packageName = packageName;
    Label platformDelegate = playerComponent.component.label();
    Preconditions.checkNotNull(platformDelegate, "Cannot return null from a non-@Nullable component method");
    eventTracker.platformDelegate = platformDelegate;
    ResourceProvider resourceProvider = playerComponent.component.resourceProvider();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    eventTracker.resourceProvider = resourceProvider;

    return eventTracker;
  }
}
