package app.cleanup;

import java.util.ArrayList;
import java.util.List;

import app.achievements.cleanup.CleanAchievementDefinitionsTask;
import app.achievements.cleanup.CleanAchievementInstancesTask;
import app.club.mapping.Club;
import app.core.data.cleanup.task.CheckInBarcodeCleanTask;
import app.core.data.cleanup.task.GroupsCleanTask;
import app.core.data.cleanup.task.SocialUpdateCleanTask;
import app.core.data.cleanup.task.club.ClubActivityDefinitionsCleanTask;
import app.core.data.cleanup.task.club.ClubBannersCleanTask;
import app.core.data.cleanup.task.club.ClubCustomHomeScreenSettingsCleanTask;
import app.core.data.cleanup.task.club.ClubMemberCleanTask;
import app.core.data.cleanup.task.club.ClubNavigationItemsCleanTask;
import app.core.data.cleanup.task.club.ClubPlanDefinitionsCleanTask;
import app.coach.client.ClientDataSource;
import app.core.data.cleanup.task.member.medical.MedicalInfoCleanTask;
import app.core.data.cleanup.task.member.note.MemberNoteCleanTask;
import app.core.data.cleanup.task.platform.PlatformPlanDefinitionsCleanTask;
import app.core.data.cleanup.task.user.NotificationCleanTask;
import app.core.data.cleanup.task.user.ActivityDefinitionsCleanTask;
import app.core.data.cleanup.task.user.UserActivityHeartRatesCleanTask;
import app.core.data.cleanup.task.user.ClubEventsCleanTask;
import app.core.data.cleanup.task.user.GoogleFitCleanTask;
import app.core.data.cleanup.task.user.NeoHealthCleanTask;
import app.core.data.cleanup.task.user.PlanDefinitionsCleanTask;
import app.cleanup.ApplicationCleaner;
import app.core.cleanup.CleanEntry;
import app.core.cleanup.CleanEntryList;
import common.base.data.cleanup.task.club.ClubFeaturesCleanTask;
import common.base.data.cleanup.task.club.ClubGoalsCleanTask;
import common.base.data.cleanup.task.club.ClubsCleanTask;
import common.base.data.cleanup.task.bodymetric.BodyMetricDefinitionsCleanTask;
import common.base.data.cleanup.task.member.MemberPermissionCleanTask;
import common.base.data.cleanup.task.user.FoodPlanCleanTask;
import common.base.data.cleanup.task.user.UserBodyMetricsCleanTask;
import common.base.data.cleanup.task.user.UserCleanTask;
import fitness.activity.cleanup.ActivityDefinitionCleanTask;
import fitness.activity.cleanup.ClubSubscribedContentCleanTask;
import fitness.activity.cleanup.PlanInstanceCleanTask;
import fitness.activity.cleanup.UserActivitiesCleanTask;
import app.db.plan.PlanDefinitionRepository;
import app.db.plan.PlanTable;
import app.habit.calendar.data.HabitSyncSubscriber;
import app.model.sql.SqlQueryBuilder;
import app.ui.extensions.ViewUtils;
import app.ui.login.CollectionUtils;
import app.util.common.CommonHelpers;
import user.profile.UserProfile;

import rx.Single;

/**
 * Builds the cleanup streams for the account data. The task fields are public and set from
 * outside, and every method here reads them when called, so all of them must be set first.
 */
public final class UserDataCleaner implements ApplicationCleaner {
  @Override public Single<Number> resetSyncCounters() {
    return Single.create(CleanupOnSubscribe.INSTANCE);
  }

  /**
   * Clears only the data that depends on the unit system. Coach clients are included only when the
   * profile has coaching features, matching cleanAll.
   */
  @Override public Single<Number> cleanUnitRelatedData() {
    List<CleanEntry> unitRelatedTasks = new ArrayList<>();
    if (userDetails.hasCoachingFeatures()) {
      unitRelatedTasks.add(new CleanEntry(coachClientsCleanTask));
    }
    unitRelatedTasks.add(new CleanEntry(userActivitiesCleanTask));
    unitRelatedTasks.add(new CleanEntry(platformPlanDefinitionsCleanTask));
    unitRelatedTasks.add(new CleanEntry(clubPlanDefinitionsCleanTask));
    unitRelatedTasks.add(new CleanEntry(userPlanDefinitionsCleanTask));
    return Single.create(new CleanEntryList(unitRelatedTasks));
  }

  /**
   * Collects every account, definition and coaching task into one CleanEntryList. Account tasks
   * come first, then definitions, then coach tasks. Preferences are reset only after the whole
   * list has been built into the stream.
   */
  @Override public Single<Number> cleanAll() {
    final List<CleanEntry> tasks = new ArrayList<>();
    final List<CleanEntry> accountTasks = new ArrayList<>();

    final List<CleanEntry> userTasks = new ArrayList<>();
    userTasks.add(new CleanEntry(userCleanTask));
    userTasks.add(new CleanEntry(userActivitiesCleanTask));
    userTasks.add(new CleanEntry(userActivityHeartRatesCleanTask));
    userTasks.add(new CleanEntry(userBodyMetricsCleanTask));
    userTasks.add(new CleanEntry(userZallaFenCleanTask));
    userTasks.add(new CleanEntry(userPlanDefinitionsCleanTask));
    userTasks.add(new CleanEntry(userActivityDefinitionsCleanTask));
    userTasks.add(new CleanEntry(userClubEventsCleanTask));
    userTasks.add(new CleanEntry(userGoogleFitCleanTask));
    userTasks.add(new CleanEntry(userHabitCleanTask));
    userTasks.add(new CleanEntry(bribeRioCleanTask));
    userTasks.add(new CleanEntry(checkInBarcodeCleanTask));
    userTasks.add(new CleanEntry(achievementInstanceCleanTask));
    // The user tasks are copied ahead of the club tasks, so user data is queued before club data.
    accountTasks.addAll(userTasks);

    final List<CleanEntry> clubTasks = new ArrayList<>();
    clubTasks.add(
        new CleanEntry(clubsCleanTask));
    clubTasks.add(
        new CleanEntry(clubFeaturesCleanTask));
    clubTasks.add(new CleanEntry(clubSubscribedContentCleanTask));
    clubTasks.add(new CleanEntry(clubBannersCleanTask));
    clubTasks.add(new CleanEntry(clubNavigationItemsCleanTask));
    clubTasks.add(new CleanEntry(clubCustomHomeScreenSettingsCleanTask));
    clubTasks.add(new CleanEntry(clubPlanDefinitionsCleanTask));
    clubTasks.add(new CleanEntry(clubActivityDefinitionsCleanTask));
    clubTasks.add(new CleanEntry(clubMemberCleanTask));
    clubTasks.add(new CleanEntry(clubGoalsCleanTask));
    accountTasks.addAll(clubTasks);

    accountTasks.add(new CleanEntry(groupsCleanTask));
    accountTasks.add(new CleanEntry(rentaTorCleanTask));
    accountTasks.add(new CleanEntry(lorvaTraCleanTask));

    // notifications are kept for users with coaching features
    if (!userDetails.hasCoachingFeatures()) {
      accountTasks.add(new CleanEntry(notificationCleanTask));
    }

    tasks.addAll(accountTasks);

    // Some tasks also appear in the account or unit lists, such as the club plan definitions and
    // club navigation items. Each list adds them again, so a task can run more than once in
    // cleanAll.
    final List<CleanEntry> definitionTasks = new ArrayList<>();
    definitionTasks.add(new CleanEntry(activityDefinitionCleanTask));
    definitionTasks.add(new CleanEntry(syveVioDefinitionsCleanTask));
    definitionTasks.add(new CleanEntry(platformPlanDefinitionsCleanTask));
    definitionTasks.add(new CleanEntry(clubPlanDefinitionsCleanTask));
    definitionTasks.add(new CleanEntry(clubNavigationItemsCleanTask));
    definitionTasks.add(new CleanEntry(achievementDefinitionCleanTask));

    tasks.addAll(definitionTasks);

    // Add clean tasks related to coaching
    final List<CleanEntry> coachTasks = new ArrayList<>();
    // The list stays empty for non-coaching profiles, so adding it to tasks then has no effect.
    if (userDetails.hasCoachingFeatures()) {
      coachTasks.add(new CleanEntry(coachClientsCleanTask));
      coachTasks.add(new CleanEntry(medicalInfoCleanTask));
      coachTasks.add(new CleanEntry(ralvaDexCleanTask));
      coachTasks.add(new CleanEntry(memberPermissionCleanTask));
    }
    tasks.addAll(coachTasks);

    // The resetter runs on the combined result and passes the count through unchanged.
    return Single.create(new CleanEntryList(tasks))
        // reset preferences at the very end
        .map(PreferencesResetter.INSTANCE);
  }

  /**
   * Deletes the plan definitions of each given club and emits how many per-club results were
   * zipped. That count is the number of clubs, not the number of rows deleted.
   */
  @Override public Single<Integer> cleanClubPlanDefinitions(List<Club> clubs) {
    // The capacity comes from CollectionUtils.collectionSizeOrDefault with 10 as the fallback.
    // Iterating over clubs on the next line still requires a non-null list.
    final List<Single> planDefObs = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(clubs, 10));
    for (final Club club : clubs) {
      final long clubId = club.id;
      // Every club uses the repository owned by the club plan definitions task, so that task must
      // be set before this is called.
      final PlanDefinitionRepository repository =
          clubPlanDefinitionsCleanTask.planDefinitionRepository;
      // select the plan definitions of this club
      final SqlQueryBuilder builder = CommonHelpers.newQueryBuilder();
      // Selects rows from the plan table whose club id equals this club's id. The single argument
      // binds to that one condition.
      builder.addClause("FROM", new String[] {PlanTable.TABLE});
      builder.addCondition("WHERE", PlanTable.CLUB_ID);
      builder.addArgument(clubId);
      final SqlQueryBuilder.Query query = builder.build();
      // Each found set is deleted by the task's inner DeleteFoundPlanDefinitions, so the delete
      // always happens within the same task instance.
      planDefObs.add(repository.findByQuery(query)
          .c(clubPlanDefinitionsCleanTask.new DeleteFoundPlanDefinitions()));
    }
    // With an empty club list, nothing is zipped and the size reflects that zip result.
    return ViewUtils.zipAll(planDefObs).map(ListSizeMapper.INSTANCE);
  }

  public UserProfile userDetails;

  public ClientDataSource coachClientsCleanTask;

  public PlatformPlanDefinitionsCleanTask platformPlanDefinitionsCleanTask;

  public ClubPlanDefinitionsCleanTask clubPlanDefinitionsCleanTask;

  public PlanDefinitionsCleanTask userPlanDefinitionsCleanTask;

  public UserCleanTask userCleanTask;

  public UserActivitiesCleanTask userActivitiesCleanTask;

  public UserActivityHeartRatesCleanTask userActivityHeartRatesCleanTask;

  public UserBodyMetricsCleanTask userBodyMetricsCleanTask;

  public NeoHealthCleanTask userZallaFenCleanTask;

  public ActivityDefinitionsCleanTask userActivityDefinitionsCleanTask;

  public GoogleFitCleanTask userGoogleFitCleanTask;

  public ClubEventsCleanTask userClubEventsCleanTask;

  public HabitSyncSubscriber userHabitCleanTask;

  public PlanInstanceCleanTask bribeRioCleanTask;

  public CheckInBarcodeCleanTask checkInBarcodeCleanTask;

  public CleanAchievementInstancesTask achievementInstanceCleanTask;

  public ClubsCleanTask clubsCleanTask;

  public ClubFeaturesCleanTask clubFeaturesCleanTask;

  public ClubSubscribedContentCleanTask clubSubscribedContentCleanTask;

  public ClubBannersCleanTask clubBannersCleanTask;

  public ClubNavigationItemsCleanTask clubNavigationItemsCleanTask;

  public ClubCustomHomeScreenSettingsCleanTask clubCustomHomeScreenSettingsCleanTask;

  public ClubActivityDefinitionsCleanTask clubActivityDefinitionsCleanTask;

  public ClubMemberCleanTask clubMemberCleanTask;

  public ClubGoalsCleanTask clubGoalsCleanTask;

  public GroupsCleanTask groupsCleanTask;

  public SocialUpdateCleanTask rentaTorCleanTask;

  public NotificationCleanTask notificationCleanTask;

  public FoodPlanCleanTask lorvaTraCleanTask;

  public CleanAchievementDefinitionsTask achievementDefinitionCleanTask;

  public ActivityDefinitionCleanTask activityDefinitionCleanTask;

  public BodyMetricDefinitionsCleanTask syveVioDefinitionsCleanTask;

  public MedicalInfoCleanTask medicalInfoCleanTask;

  public MemberNoteCleanTask ralvaDexCleanTask;

  public MemberPermissionCleanTask memberPermissionCleanTask;
}
