package app.activity.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.activity.mapping.ActivityMapper;
import app.activity.request.query.ActivityRequester;
import app.sync.ActivityCountType;
import app.sync.SyncBus;
import app.sync.feature.SyncFeatureChecker;
import rx.Observable;
import rx.Single;
import rx.functions.Func1;
import user.profile.UserProfile;
import velrato.android.virtuagym.Virtuagym;

/**
 * Joins the activity sync's steps as the sync workers run them: the full activity sync (send the
 * local deletions, new and changed activities, then read the server's) and the sync of the
 * activities changed on this device (only the sending steps).
 */
public final class ActivitySyncTasks {

    private ActivitySyncTasks() {
    }

    /** The full activity sync; it tells the bus when the activities have been synced. */
    public static ActivitySyncTask activitySyncTask(Context context, SyncBus syncBus) {
        SQLiteDatabase database = Virtuagym.db.getWritableDatabase();
        ActivityMapper mapper = ActivityRepository.mapperForSettings();
        ActivityRepository repository = new ActivityRepository();
        repository.database = database;
        repository.activityMapper = mapper;
        ActivityDataMapper dataMapper = new ActivityDataMapper();
        dataMapper.database = database;
        dataMapper.activityMapper = mapper;
        ActivityRequester requester = new ActivityRequester();
        requester.activityMapper = mapper;
        UserProfile profile = new UserProfile();
        profile.context = context;

        ActivitySyncTask task = new ActivitySyncTask();
        task.activityDataMapper = dataMapper;
        task.userDetails = profile;
        task.syncBus = syncBus;
        task.syncPermissionInteractor = new SyncFeatureChecker();
        task.syncPermissionInteractor.userDetails = profile;

        task.sendDeletedActivities = new DeletedActivitiesSync();
        task.sendDeletedActivities.activityRequester = requester;
        task.sendDeletedActivities.activityRepository = repository;

        task.sendUnSyncedActivities = new SyncUnsyncedActivities();
        task.sendUnSyncedActivities.activityRequester = requester;
        task.sendUnSyncedActivities.activityRepository = repository;
        task.sendUnSyncedActivities.activityDataMapper = dataMapper;

        task.sendUpdatedActivities = new SyncUpdatedActivities();
        task.sendUpdatedActivities.activityRequester = requester;
        task.sendUpdatedActivities.activityRepository = repository;
        task.sendUpdatedActivities.activityDataMapper = dataMapper;

        task.downloadActivities = new ActivityDownloadTask();
        task.downloadActivities.repository = repository;
        task.downloadActivities.dataMapper = dataMapper;
        task.downloadActivities.requester = requester;

        task.downloadForceInsertActivities = new ForceInsertActivities();
        task.downloadForceInsertActivities.activityRequester = requester;
        task.downloadForceInsertActivities.activityDataMapper = dataMapper;
        return task;
    }

    /**
     * Sends what changed on this device (deletions, new and changed activities) one step after the
     * other, then tells the bus; emits how long it took.
     */
    public static Single<Long> dirtyActivitySync(Context context, final SyncBus syncBus) {
        ActivitySyncTask task = activitySyncTask(context, syncBus);
        return Observable.concat(Single.create(task.sendDeletedActivities).toObservable(),
                        Single.create(task.sendUnSyncedActivities).toObservable(),
                        Single.create(task.sendUpdatedActivities).toObservable())
                .reduce(0L, (total, took) -> total + took)
                .toSingle()
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long took) {
                        syncBus.notifySyncFinished(ActivityCountType.ACTIVITY);
                        return took;
                    }
                });
    }
}
