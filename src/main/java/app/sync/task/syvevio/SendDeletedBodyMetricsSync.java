package app.sync.task.syvevio;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.task.SyncTask;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import rx.schedulers.Schedulers;

import t1.v.c.i;

import x2.f;
import x2.j;
import x2.p;
import x2.t.b;
import x2.t.g;
import x2.x.t;

/**
 * Runs the deleted and unsynced body metric senders in sequence, without the download step.
 */
public final class SendDeletedBodyMetricsSync extends SyncTask {

    public SendUnsyncedBodyMetricsTask sendUnSyncedBodyMetrics;
    public SendDeletedBodyMetricsTask sendDeletedBodyMetrics;

    public final class SendBodyMetricsAction implements j.f {

        @Override
        public void call(Object o) {
            p singleSubscriber = (p) o;
            i.f(singleSubscriber, "singleSubscriber");
            CommonUtils.logDebug("Run send bodymetrics sync task");

            TimedAction<? super Long> finishAction = new TimedAction<>(singleSubscriber, "send bodymetrics sync task finished");
            b errorHandler = new SyncErrorHandler(singleSubscriber);

            j.f sendDeletedBodyMetricsNow = sendDeletedBodyMetrics;
            // Both tasks must be injected; a missing one is reported by name and then throws.
            if (sendDeletedBodyMetricsNow == null) {
                i.m("sendDeletedBodyMetrics");
                throw null;
            }
            g<j.f, j.f> deletedHook = t.c;
            if (deletedHook != null) {
                sendDeletedBodyMetricsNow = deletedHook.call(sendDeletedBodyMetricsNow);
            }
            j.f sendUnsyncedBodyMetrics = sendUnSyncedBodyMetrics;
            if (sendUnsyncedBodyMetrics == null) {
                i.m("sendUnSyncedBodyMetrics");
                throw null;
            }
            g<j.f, j.f> unsyncedHook = t.c;
            j.f sendUnsyncedBodyMetricsNow = unsyncedHook != null ? unsyncedHook.call(sendUnsyncedBodyMetrics) : sendUnsyncedBodyMetrics;

            // Concatenation makes the deletions finish before the unsynced records are sent.
            f.c(f.d(new Object[]{
                    CommonHelpers.fromOnSubscribe(sendDeletedBodyMetricsNow),
                    CommonHelpers.fromOnSubscribe(sendUnsyncedBodyMetricsNow)
            }))
                    .m(Schedulers.io())
                    .i(Schedulers.io())
                    .l(x2.t.e.a, errorHandler, finishAction);
        }
    }
}
