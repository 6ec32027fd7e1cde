/*
 * Runs the two body-metric upload tasks in order as one timed task: deleted records first, then
 * unsynced ones. The nested OnSubscribe requires both task fields to be assigned, passes each
 * through any registered RxJava single-creation hook, and concatenates them on the IO scheduler.
 * Emitted values are ignored. A failure goes to the sync error handler, and completion reports the
 * elapsed time to the subscriber.
 */
package app.sync.task.syvevio;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.task.SyncTask;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import rx.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

public final class SendDeletedBodyMetricsSync extends SyncTask {

    /**
     * Both must be assigned before subscription, or call throws an uninitialized-property
     * exception.
     */
    public SendUnsyncedBodyMetricsTask sendUnSyncedBodyMetrics;
    public SendDeletedBodyMetricsTask sendDeletedBodyMetrics;

    public final class SendBodyMetricsAction implements Single.OnSubscribe {

        @Override
        public void call(Object o) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) o;
            Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
            CommonUtils.logDebug("Run send bodymetrics sync task");

            TimedAction<? super Long> finishAction = new TimedAction<>(singleSubscriber, "send bodymetrics sync task finished");
            Action1 errorHandler = new SyncErrorHandler(singleSubscriber);

            Single.OnSubscribe sendDeletedBodyMetricsNow = sendDeletedBodyMetrics;
            if (sendDeletedBodyMetricsNow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sendDeletedBodyMetrics");
                throw null;
            }
            // As with Single.create, a registered creation hook may wrap or replace the source;
            // with no hook, the source is used as is.
            Func1<Single.OnSubscribe, Single.OnSubscribe> deletedHook = RxJavaHooks.getOnSingleCreate();
            if (deletedHook != null) {
                sendDeletedBodyMetricsNow = deletedHook.call(sendDeletedBodyMetricsNow);
            }
            Single.OnSubscribe sendUnsyncedBodyMetrics = sendUnSyncedBodyMetrics;
            if (sendUnsyncedBodyMetrics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sendUnSyncedBodyMetrics");
                throw null;
            }
            Func1<Single.OnSubscribe, Single.OnSubscribe> unsyncedHook = RxJavaHooks.getOnSingleCreate();
            Single.OnSubscribe sendUnsyncedBodyMetricsNow = unsyncedHook != null ? unsyncedHook.call(sendUnsyncedBodyMetrics) : sendUnsyncedBodyMetrics;

            // concat subscribes to the second source only after the first completes, so the
            // deleted-records task finishes before the unsynced task starts.
            Observable.concat((Observable) Observable.from(new Observable[]{
                    CommonHelpers.wrapObservable(sendDeletedBodyMetricsNow),
                    CommonHelpers.wrapObservable(sendUnsyncedBodyMetricsNow)
            }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(), errorHandler, finishAction);
        }
    }
}
