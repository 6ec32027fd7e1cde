/*
 * Runs three activity definition downloads, general, the user's own and club, as one Rx Single.
 * syncActivityDefinitions returns a lazy Single, and only when it is subscribed does
 * SyncActivityDefinitionsAction wrap each task object in Single.create. Each task object is itself
 * a Single.OnSubscribe. The action then zips the three Singles on the io scheduler.
 * ZeroCallFunction makes the zip emit 0 once every download has succeeded, and that value goes to
 * a TimedAction. An error from any download goes to a SyncErrorHandler, and both wrap the caller's
 * subscriber. The three task fields must be assigned before subscription.
 */
package app.activity.definition.sync;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.task.SyncTask;
import app.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity Definition Sync
 */
public final class ActivityDefinitionSyncTask extends SyncTask {

    /**
     * Must be non-null when the combined Single is subscribed, or the inner action throws
     * UninitializedPropertyAccessException. The same holds for the two fields below.
     */
    public DownloadActivityDefinitionsTask downloadActivityDefinitions;

    public DownloadActivityDefinitionsMineTask downloadActivityDefinitionsMine;

    public ClubActivityDefinitionsSyncTask clubActivityDefinitionsSyncTask;

    public final class SyncActivityDefinitionsAction
            implements Single.OnSubscribe {

        @Override
        public void call(Object singleSubscriber) {
            SingleSubscriber singleSubscriberTyped =
                    (SingleSubscriber) singleSubscriber;
            Intrinsics.checkParameterIsNotNull(singleSubscriberTyped, "singleSubscriber");
            // The list order is the order of the zip's inputs, though ZeroCallFunction ignores
            // every one of them.
            List<Single<Integer>> observables = new ArrayList<>();
            DownloadActivityDefinitionsTask downloadTask = downloadActivityDefinitions;
            if (downloadTask == null) {
                Intrinsics.throwUninitializedPropertyAccessException("downloadActivityDefinitions");
            }
            // Single.create only wraps the task, so nothing is fetched here; all three downloads
            // start when the zip subscribes to them.
            final Single<Integer> activityInstancesObservable = Single.create(downloadTask);
            Intrinsics.checkExpressionValueIsNotNull(activityInstancesObservable, "Single.create(downloadActivityDefinitions)");
            observables.add(activityInstancesObservable);
            DownloadActivityDefinitionsMineTask downloadMineTask = downloadActivityDefinitionsMine;
            if (downloadMineTask == null) {
                Intrinsics.throwUninitializedPropertyAccessException("downloadActivityDefinitionsMine");
            }
            final Single<Integer> minActivityInstancesObservable = Single.create(downloadMineTask);
            Intrinsics.checkExpressionValueIsNotNull(minActivityInstancesObservable, "Single.create(downloadActivityDefinitionsMine)");
            observables.add(minActivityInstancesObservable);
            ClubActivityDefinitionsSyncTask clubTask = clubActivityDefinitionsSyncTask;
            if (clubTask == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubActivityDefinitionsSyncTask");
            }
            final Single<Integer> clubActivityInstancesObservable = Single.create(clubTask);
            Intrinsics.checkExpressionValueIsNotNull(clubActivityInstancesObservable, "Single.create(clubActivityDefinitionsSyncTask)");
            observables.add(clubActivityInstancesObservable);
            final TimedAction<Number> action = new TimedAction<>(singleSubscriberTyped,
                    "activity definition sync task finished");
            final SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriberTyped);
            // The zip succeeds only after all three Singles succeed, and then passes 0 to action
            // whatever the tasks emitted. The first error from any of them reaches errorHandler
            // instead.
            Single.zip(observables, ZeroCallFunction.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(action, errorHandler);
        }
    }

    public Single<Number> syncActivityDefinitions() {
        CommonUtils.logDebug("Run activity definition sync task");
        final SyncActivityDefinitionsAction action = new SyncActivityDefinitionsAction();
        Single<Number> observable = Single.create(action);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Single.create(SyncActivityDefinitions())");
        return observable;
    }

}
