/*
 * Runs a full activity sync as one Single. The sync sends deleted, unsynced and updated activities
 * through three injected sources and downloads server activities between them. The download step
 * depends on the user: restricted users skip it. When the activity sync block count is zero,
 * synced activities are cleared and then force-inserted. Otherwise the incremental
 * ActivityDownloadTask runs if sync is permitted. The four steps run one after another on the io
 * scheduler. createSyncSingle notifies syncBus with the ACTIVITY type once the sync delivers its
 * Long. Every injected field is read during subscription and must be set by then.
 */
package app.activity.sync;

import user.profile.UserProfile;
import app.actinst.schema.ActivityDataMapper;
import app.data.activity.operation.ClearSyncedActivities;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;
import app.sync.SyncBus;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.feature.SyncFeatureChecker;
import app.sync.task.SyncTask;
import app.util.CommonUtils;

import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;


public final class ActivitySyncTask extends SyncTask {

    public ActivityDataMapper activityDataMapper;

    public DeletedActivitiesSync sendDeletedActivities;

    public SyncUnsyncedActivities sendUnSyncedActivities;

    public SyncUpdatedActivities sendUpdatedActivities;

    public ActivityDownloadTask downloadActivities;

    public ForceInsertActivities downloadForceInsertActivities;

    public SyncFeatureChecker syncPermissionInteractor;

    public UserProfile userDetails;

    public SyncBus syncBus;

    /**
     * Each subscription runs ActivitySyncAction. Once it succeeds, syncBus is told the ACTIVITY
     * sync finished and the Long result is passed on unchanged. A failed sync never reaches the
     * map, so no notification is sent.
     */
    public Single<Number> createSyncSingle() {
        ActivitySyncAction syncAction = new ActivitySyncAction();
        Single observable = Single.create(syncAction).map(new Func1() {
            @Override
            public Object call(Object it) {
                Long o = (Long) it;
                SyncBus syncBus = ActivitySyncTask.this.syncBus;
                if (syncBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("syncBus");
                    throw null;
                }
                syncBus.notifySyncFinished(ActivityCountType.ACTIVITY);
                return o;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Single.create(SyncActivi\u2026ncFinished(ACTIVITY) } })");
        return observable;
    }

    /**
     * Subscription logic of the sync. Its getter gives ForceInsertActivitiesMapper access to the
     * enclosing task's fields.
     */
    public final class ActivitySyncAction implements Single.OnSubscribe {

        ActivitySyncTask getActivitySyncTask() {
            return ActivitySyncTask.this;
        }

        @Override
        public void call(Object o) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) o;

            Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
            CommonUtils.logDebug("Run activity sync task");

            // The download step defaults to an immediate 0L result and is used unchanged for
            // restricted users, or when the block count is non-zero and sync is not permitted.
            Long noActivities = 0L;
            Single downloadApiActivities = Single.just(noActivities);
            UserProfile userDetails = ActivitySyncTask.this.userDetails;
            if (userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            if (!userDetails.isRestricted()) {
                long syncBlockCount =
                        SyncStatusHelper.findByType(ActivityCountType.ACTIVITY).getSyncBlockCount();
                // A block count of zero clears synced activities first;
                // ForceInsertActivitiesMapper then starts the force insert only after the clear
                // succeeds. activityDataMapper must be set for this branch even though it is not
                // used here.
                if (syncBlockCount == 0L) {
                    if (ActivitySyncTask.this.activityDataMapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
                        throw null;
                    }
                    downloadApiActivities =
                            new ClearSyncedActivities().execute().flatMap(
                                    new ForceInsertActivitiesMapper<>(
                                            this));
                    Intrinsics.checkExpressionValueIsNotNull(downloadApiActivities,
                            "activityDataMapper\n     \u2026ForceInsertActivities) })");
                } else {
                    SyncFeatureChecker syncPermissionInteractor = ActivitySyncTask.this.syncPermissionInteractor;
                    if (syncPermissionInteractor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("syncPermissionInteractor");
                        throw null;
                    }
                    // With a non-zero block count, the download runs only when the feature checker
                    // permits sync.
                    if (syncPermissionInteractor.isSyncPermitted()) {
                        ActivityDownloadTask downloadActivities =
                                ActivitySyncTask.this.downloadActivities;
                        if (downloadActivities == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("downloadActivities");
                            throw null;
                        }
                        downloadApiActivities = Single.create(downloadActivities);
                    }
                }
            }
            // the Single creation hook is applied to each source before merging
            Single.OnSubscribe sendDeleted = ActivitySyncTask.this.sendDeletedActivities;
            if (sendDeleted == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sendDeletedActivities");
                throw null;
            }
            // getOnSingleCreate may return null when no hook is installed, and then the source is
            // used as it is.
            Func1<Single.OnSubscribe, Single.OnSubscribe> deletedCreateHook = RxJavaHooks.getOnSingleCreate();
            if (deletedCreateHook != null) {
                sendDeleted = deletedCreateHook.call(sendDeleted);
            }
            Single.OnSubscribe sendUnSynced = ActivitySyncTask.this.sendUnSyncedActivities;
            if (sendUnSynced == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sendUnSyncedActivities");
                throw null;
            }
            Func1<Single.OnSubscribe, Single.OnSubscribe> unSyncedCreateHook = RxJavaHooks.getOnSingleCreate();
            if (unSyncedCreateHook != null) {
                sendUnSynced = unSyncedCreateHook.call(sendUnSynced);
            }
            Single.OnSubscribe updatedActivities = ActivitySyncTask.this.sendUpdatedActivities;
            if (updatedActivities == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sendUpdatedActivities");
                throw null;
            }
            Func1<Single.OnSubscribe, Single.OnSubscribe> updatedCreateHook = RxJavaHooks.getOnSingleCreate();
            Single.OnSubscribe sendUpdated =
                    updatedCreateHook != null ? updatedCreateHook.call(updatedActivities) : updatedActivities;
            SyncErrorHandler errorHandler =
                    new SyncErrorHandler(singleSubscriber);
            // TimedAction receives the completion of the whole chain, and SyncErrorHandler
            // receives the first error.
            TimedAction action =
                    new TimedAction<>(singleSubscriber,
                            "activity sync task finished");
            // concat subscribes to each source only after the previous one completes: deleted
            // sends, unsynced sends, the download, then updated sends. An error in any step skips
            // the later ones.
            Observable.concat((Observable) Observable.from(new Observable[]{CommonHelpers.wrapObservable(sendDeleted),
                    CommonHelpers.wrapObservable(sendUnSynced),
                    downloadApiActivities.toObservable(),
                    CommonHelpers.wrapObservable(sendUpdated)}))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(rx.functions.Actions.empty(), errorHandler, action);
        }
    }
}
