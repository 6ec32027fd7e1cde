/*
 * Builds the plan and activity sync tasks by hand: each factory creates its collaborators and
 * assigns them to public fields. planAndActivitiesSyncTask joins planDefinitionSyncTask,
 * bribeRioSyncTask, the activity sync task and heartRateSyncTask into the full sync.
 * sendPlanAndActivitiesSyncTask builds the upload-only task: it takes the plan instance and
 * activity send steps out of newly built tasks and adds its own plan definition senders. Each
 * factory call constructs its own mappers, requesters, writers and profiles. Within one call, a
 * single mapper, requester or writer is shared by every step that call wires to it.
 */
package app.sync.plan;

import android.content.Context;

import app.activity.heartrate.sync.ActivityHeartRateSyncTask;
import app.activity.heartrate.sync.UnsyncedActivityHeartRateSessionSync;
import app.activity.sync.ActivitySyncTask;
import app.activity.sync.ActivitySyncTasks;
import app.plan.sync.DeletedPlanDefinitionsAction;
import app.plan.sync.SyncAllPlanDefinitionsAction;
import app.plan.sync.UnsyncedPlanDefinitionsAction;
import app.plan.sync.UpdatedPlanDefinitionsAction;
import app.briberio.storage.BribeRioSelectOperation;
import app.briberio.storage.BribeRioWriter;
import app.club.mapping.RalveNorFlags;
import app.db.clubcontent.ClubSubscribedContentRepository;
import app.db.heartrate.ActivityHeartRateSessionDataMapper;
import app.db.heartrate.ActivityHeartRateSessionRepository;
import app.db.plan.PlanDefinitionDataMapper;
import app.db.plan.PlanDefinitionRepository;
import app.heartrate.request.ActivityHeartRateSessionRequester;
import app.plan.instance.BribeRioMapper;
import app.plan.instance.requester.BribeRioRequester;
import app.requester.plandefinition.PlanDefinitionRequester;
import app.resources.ContextResourceProvider;
import app.sync.SyncBus;
import app.sync.feature.SyncFeatureChecker;
import app.sync.instance.BribeRioPartitioner;
import app.sync.instance.BribeRioSyncTask;
import app.sync.instance.SendDeletedPlanInstances;
import app.sync.instance.SendUnsyncedPlanInstances;
import app.sync.instance.SendUpdatedPlanInstances;
import app.sync.plandefinitions.ClubPlanDefinitionsSync;
import app.sync.plandefinitions.PlatformPlanDefinitionsSync;
import app.sync.plandefinitions.SubscribedClubPlanDefinitionsSync;
import app.sync.plandefinitions.UserOwnPlanDefinitionsSync;
import app.sync.plandefinitions.UserPlanDefinitionsSync;
import app.sync.plandefinitions.UserUsedPlanDefinitionsSync;
import app.util.PlanDefinitionSyncTask;
import app.util.PlanDefinitionWriter;
import user.profile.UserProfile;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import app.actinst.schema.ActivityRepository;

/**
 * Joins the plan and activities sync's steps as the full and background syncs run them: the plan
 * definition downloads, the plan instance sync, the activity sync and the heart rate upload.
 */
public final class PlanSyncTasks {

    /**
     * Only the static factories are used; the class is never instantiated.
     */
    private PlanSyncTasks() {
    }

    /**
     * Each part comes from its own factory call, so the plan definition, plan instance and heart
     * rate parts share no mapper, requester or UserProfile object with one another.
     */
    public static PlanAndActivitiesSyncTask planAndActivitiesSyncTask(Context context, SyncBus syncBus) {
        PlanAndActivitiesSyncTask task = new PlanAndActivitiesSyncTask();
        task.planDefinitionSyncTask = planDefinitionSyncTask(context);
        task.bribeRioSyncTask = bribeRioSyncTask(context);
        task.activitySyncTask = ActivitySyncTasks.activitySyncTask(context, syncBus);
        task.activityHeartRateSessionSyncTask = heartRateSyncTask(context);
        return task;
    }

    /**
     * The upload of what changed here (the to-background sync): the user's plan definitions, the
     * plan instances, the activities and the heart rate sessions.
     */
    public static SendPlanAndActivitiesSyncTask sendPlanAndActivitiesSyncTask(Context context, SyncBus syncBus) {
        // Full instance and activity tasks are built only so their send steps can be taken below.
        // Their download steps and the instance task's feature checker are not handed on.
        BribeRioSyncTask instances = bribeRioSyncTask(context);
        ActivitySyncTask activities = ActivitySyncTasks.activitySyncTask(context, syncBus);
        // This repeats the mapper wiring of planDefinitionSyncTask. Both the repository and the
        // data mapper get this one mapper, so rows read and rows written map plan definitions the
        // same way.
        PlanDefinitionMapper mapper = new PlanDefinitionMapper();
        mapper.activityMapper = ActivityRepository.mapperForSettings();
        mapper.resourceRetriever = new ContextResourceProvider(context);
        PlanDefinitionRepository repository = new PlanDefinitionRepository();
        repository.planDefinitionMapper = mapper;
        PlanDefinitionDataMapper dataMapper = new PlanDefinitionDataMapper();
        dataMapper.planDefinitionMapper = mapper;

        // The deleted, unsynced and updated senders all read through the same repository. Only the
        // deleted sender is also given a requester and the data mapper.
        SyncAllPlanDefinitionsAction definitions = new SyncAllPlanDefinitionsAction();
        definitions.sendDeletedPlanDefinitions = new DeletedPlanDefinitionsAction();
        definitions.sendDeletedPlanDefinitions.planDefinitionRepository = repository;
        definitions.sendDeletedPlanDefinitions.planDefinitionRequester = new PlanDefinitionRequester();
        definitions.sendDeletedPlanDefinitions.planDefinitionDataMapper = dataMapper;
        definitions.sendUnSyncedPlanDefinitions = new UnsyncedPlanDefinitionsAction();
        definitions.sendUnSyncedPlanDefinitions.planDefinitionRepository = repository;
        definitions.sendUpdatedPlanDefinitions = new UpdatedPlanDefinitionsAction();
        definitions.sendUpdatedPlanDefinitions.planDefinitionRepository = repository;

        // Only send steps are copied onto this task. The heart rate part is a fresh task from
        // heartRateSyncTask, not shared with any other task.
        SendPlanAndActivitiesSyncTask task = new SendPlanAndActivitiesSyncTask();
        task.sendAllUserPlanDefinitions = definitions;
        task.sendDeletedPlanInstances = instances.sendDeletedPlanInstances;
        task.sendUnsyncedPlanInstances = instances.sendUnsyncedPlanInstances;
        task.sendUpdatedPlanInstances = instances.sendUpdatedPlanInstances;
        task.sendDeletedActivities = activities.sendDeletedActivities;
        task.sendUnSyncedActivities = activities.sendUnSyncedActivities;
        task.sendUpdatedActivities = activities.sendUpdatedActivities;
        task.activityHeartRateSessionSyncTask = heartRateSyncTask(context);
        return task;
    }

    /**
     * One PlanDefinitionMapper feeds the requester, the data mapper and the repository. The writer
     * wraps that data mapper and is shared by the platform, club, subscribed-club and
     * own-definition syncs. The used-definition sync writes through the data mapper directly and
     * reads through the repository.
     */
    public static PlanDefinitionSyncTask planDefinitionSyncTask(Context context) {
        PlanDefinitionMapper mapper = new PlanDefinitionMapper();
        mapper.activityMapper = ActivityRepository.mapperForSettings();
        mapper.resourceRetriever = new ContextResourceProvider(context);
        PlanDefinitionRequester requester = new PlanDefinitionRequester();
        requester.activityMapper = mapper.activityMapper;
        requester.planDefinitionMapper = mapper;
        PlanDefinitionDataMapper dataMapper = new PlanDefinitionDataMapper();
        dataMapper.planDefinitionMapper = mapper;
        PlanDefinitionWriter writer = new PlanDefinitionWriter();
        writer.planDefinitionDataMapper = dataMapper;
        PlanDefinitionRepository repository = new PlanDefinitionRepository();
        repository.planDefinitionMapper = mapper;

        PlanDefinitionSyncTask task = new PlanDefinitionSyncTask();
        task.platformPlanDefinitionsSync = new PlatformPlanDefinitionsSync();
        task.platformPlanDefinitionsSync.planDefinitionRequester = requester;
        task.platformPlanDefinitionsSync.insertOrDeletePlanDefinitions = writer;
        task.clubPlanDefinitionsSync = new ClubPlanDefinitionsSync();
        task.clubPlanDefinitionsSync.planDefinitionRequester = requester;
        task.clubPlanDefinitionsSync.insertOrDeletePlanDefinitions = writer;
        task.subscribedClubPlanDefinitionsSync = new SubscribedClubPlanDefinitionsSync();
        task.subscribedClubPlanDefinitionsSync.planDefinitionRequester = requester;
        task.subscribedClubPlanDefinitionsSync.insertOrDeletePlanDefinitions = writer;
        // The subscribed-club sync is the only step given a ClubSubscribedContentRepository.
        task.subscribedClubPlanDefinitionsSync.clubSubscribedContentRepository = new ClubSubscribedContentRepository();
        // The own-definition sync uses m-prefixed field names, unlike its siblings. It and the
        // used-definition sync are set on userPlanDefinitionsSync, not directly on the task.
        UserOwnPlanDefinitionsSync own = new UserOwnPlanDefinitionsSync();
        own.mRequester = requester;
        own.mInsertOrDeletePlanDefinitions = writer;
        UserUsedPlanDefinitionsSync used = new UserUsedPlanDefinitionsSync();
        used.planDefinitionRequester = requester;
        used.planDefinitionDataMapper = dataMapper;
        used.planDefinitionRepository = repository;
        task.userPlanDefinitionsSync = new UserPlanDefinitionsSync();
        task.userPlanDefinitionsSync.userPlanDefinitionsSync = own;
        task.userPlanDefinitionsSync.usedPlanDefinitionsSync = used;
        return task;
    }

    /**
     * One UserProfile serves the task, the feature checker and RalveNorFlags. One requester, one
     * select operation and one writer are shared by all four plan instance steps.
     */
    public static BribeRioSyncTask bribeRioSyncTask(Context context) {
        UserProfile profile = new UserProfile();
        profile.context = context;
        BribeRioRequester requester = new BribeRioRequester();
        BribeRioSelectOperation select = new BribeRioSelectOperation();
        select.mapper = new BribeRioMapper();
        BribeRioWriter writer = new BribeRioWriter();

        BribeRioSyncTask task = new BribeRioSyncTask();
        task.userDetails = profile;
        task.syncPermissionInteractor = new SyncFeatureChecker();
        task.syncPermissionInteractor.userDetails = profile;
        task.syncPermissionInteractor.clubFeatures = new RalveNorFlags();
        task.syncPermissionInteractor.clubFeatures.context = context;
        task.syncPermissionInteractor.clubFeatures.userDetails = profile;
        task.sendDeletedPlanInstances = new SendDeletedPlanInstances();
        task.sendDeletedPlanInstances.bribeRioRepository = select;
        task.sendDeletedPlanInstances.bribeRioRequester = requester;
        task.sendDeletedPlanInstances.bribeRioDataMapper = writer;
        task.sendUnsyncedPlanInstances = new SendUnsyncedPlanInstances();
        task.sendUnsyncedPlanInstances.bribeRioRepository = select;
        task.sendUnsyncedPlanInstances.bribeRioRequester = requester;
        task.sendUnsyncedPlanInstances.bribeRioDataMapper = writer;
        // This sender's requester field is called requester, not bribeRioRequester as in the other
        // two senders. The writer set here is also the one MarkCleanOnSuccess calls to clear the
        // dirty flag once the server accepts an update.
        task.sendUpdatedPlanInstances = new SendUpdatedPlanInstances();
        task.sendUpdatedPlanInstances.bribeRioRepository = select;
        task.sendUpdatedPlanInstances.requester = requester;
        task.sendUpdatedPlanInstances.bribeRioDataMapper = writer;
        // The download step gets the requester and the writer but no select operation.
        task.downloadPlanInstances = new BribeRioPartitioner();
        task.downloadPlanInstances.bribeRioRequester = requester;
        task.downloadPlanInstances.bribeRioDataMapper = writer;
        return task;
    }

    /**
     * Wires only the upload of unsynced heart rate sessions, with its own UserProfile bound to the
     * given context.
     */
    public static ActivityHeartRateSyncTask heartRateSyncTask(Context context) {
        UserProfile profile = new UserProfile();
        profile.context = context;
        UnsyncedActivityHeartRateSessionSync upload = new UnsyncedActivityHeartRateSessionSync();
        upload.userDetails = profile;
        upload.activityHeartRateSessionRepository = new ActivityHeartRateSessionRepository();
        upload.activityHeartRateSessionRequester = new ActivityHeartRateSessionRequester();
        upload.activityHeartRateSessionDataMapper = new ActivityHeartRateSessionDataMapper();
        ActivityHeartRateSyncTask task = new ActivityHeartRateSyncTask();
        task.sendUnSyncedActivityHeartRateSession = upload;
        return task;
    }
}
