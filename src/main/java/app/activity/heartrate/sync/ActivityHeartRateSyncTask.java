/*
 * RunHeartRateSyncAction, when subscribed, logs the run and subscribes the same subscriber to a
 * Single made from sendUnSyncedActivityHeartRateSession. That task's result and errors therefore
 * reach the caller unchanged.
 */
package app.activity.heartrate.sync;

import app.sync.task.SyncTask;
import app.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class ActivityHeartRateSyncTask extends SyncTask {

    /**
     * Must be assigned before RunHeartRateSyncAction is subscribed, since all the upload work is
     * delegated to it.
     */
    public UnsyncedActivityHeartRateSessionSync sendUnSyncedActivityHeartRateSession;

    public final class RunHeartRateSyncAction implements Single.OnSubscribe {

        @Override
        public void call(Object singleSubscriber) {
            SingleSubscriber<Integer> singleSubscriberFinal = (SingleSubscriber<Integer>) singleSubscriber;
            Intrinsics.checkParameterIsNotNull(singleSubscriberFinal, "singleSubscriber");
            CommonUtils.logDebug("Run activity heart rate sync task");
            // Throws UninitializedPropertyAccessException if the field was never assigned, before
            // any upload starts.
            UnsyncedActivityHeartRateSessionSync sequencedTask = sendUnSyncedActivityHeartRateSession;
            if (sequencedTask == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sendUnSyncedActivityHeartRateSession");
            }
            Single<Integer> sequencedTaskObservable = Single.create(sequencedTask);
            sequencedTaskObservable.subscribe(singleSubscriberFinal);
        }

    }



}
