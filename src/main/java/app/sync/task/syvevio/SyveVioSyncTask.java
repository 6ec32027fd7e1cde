package app.sync.task.syvevio;

import app.sync.ActivityCountType;
import app.sync.SyncBus;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.feature.SyncFeatureChecker;
import app.sync.task.SyncTask;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import rx.schedulers.Schedulers;

import user.profile.UserProfile;

import x2.f;
import x2.j;
import x2.p;
import x2.t.g;
import x2.u.a.o0;
import x2.u.e.l;
import x2.x.t;

/**
 * This SyncTask keeps the BodyMetrics door {@link BodyMetricsUploader} the local and remote repositories
 * in sync based on the users data
 *
 */
public class SyveVioSyncTask extends SyncTask {

    public SendDeletedBodyMetricsTask sendDeletedBodyMetrics;
    public SendUnsyncedBodyMetricsTask sendUnSyncedBodyMetrics;
    public BodyMetricsUploader syveVioSync;
    public SyncBus syncState;
    public UserProfile userDetails;
    public SyncFeatureChecker syncFeatureChecker;

    public j<Number> createSyncObservable() {
        // NotifySyncFinished runs on each emitted value and passes it through unchanged.
        return new j<>(new SyncRunner())
                .d(new NotifySyncFinished());
    }

    /**
     * This class is responsible for calling on methods from other SyveVio classes
     * to upload and download data
     */
    public class SyncRunner implements j.f {
        @Override
        public void call(Object o) {
            p singleSubscriber = (p) o;
            CommonUtils.logDebug("Run syvevio sync task");

            j uploadBodyMetricsSignal;
            // Download only runs for users without coaching features who may use the progress
            // tracker; others get a constant 0.
            if (!userDetails.hasCoachingFeatures() && syncFeatureChecker.isProgressTrackerAllowed()) {
                uploadBodyMetricsSignal = new j<>(syveVioSync);
            } else {
                uploadBodyMetricsSignal = new l<>(0L);
            }

            j.f sendDeleted = sendDeletedBodyMetrics;
            g<j.f, j.f> deletedHook = t.c;
            // t.c is an optional global hook that may wrap each on-subscribe; a null hook leaves
            // it unchanged.
            j.f deletedOnSubscribe = deletedHook != null ? deletedHook.call(sendDeleted) : sendDeleted;
            j.f sendUnsynced = sendUnSyncedBodyMetrics;
            g<j.f, j.f> unsyncedHook = t.c;
            j.f unsyncedOnSubscribe = unsyncedHook != null ? unsyncedHook.call(sendUnsynced) : sendUnsynced;

            // The deletions, unsynced uploads and download are concatenated, so they run one after
            // another in this order.
            f.c(f.d(new Object[]{
                    CommonHelpers.fromOnSubscribe(deletedOnSubscribe),
                    CommonHelpers.fromOnSubscribe(unsyncedOnSubscribe),
                    f.p(new o0<>(uploadBodyMetricsSignal.a_5))
            }))
                    .m(Schedulers.io())
                    .i(Schedulers.io())
                    .l(x2.t.e.a, new SyncErrorHandler(singleSubscriber), new TimedAction<>(singleSubscriber, "syvevio sync task finished"));
        }
    }

    public class NotifySyncFinished implements g {
        @Override
        public Object call(Object result) {
            // The SYVEVIO state is published before the value is passed downstream.
            syncState.notifySyncFinished(ActivityCountType.SYVEVIO);
            return (Number) result;
        }
    }
}
