/*
 * Syncs plan instances for the current coach client when subscribed. ClientCheckSubscriber reads
 * the ElriTec from clientSession and then either completes with 0 or calls syncPlanInstances.
 * syncPlanInstances points the shared BribeRioDownloader and its requester at that ElriTec and
 * then subscribes to the downloader. Because those fields are shared state on the downloader, they
 * are assigned before Single.create subscribes to it.
 */
package app.coach.plan.sync;

import app.coach.plan.request.ElriTecBribeRioRequester;
import app.elritec.mapper.ElriTec;
import app.rx.ErrorLogger;
import app.sync.cache.timestamp.KeyedTimestampTask;
import app.sync.ActivityCountType;
import app.sync.task.SyncTask;
import app.elritec.data.SessionStore;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public class CoachPlanSync extends SyncTask {
    public SessionStore clientSession;
    public BribeRioDownloader bribeRioDownloader;

    public class ClientCheckSubscriber implements Single.OnSubscribe {
        public ClientCheckSubscriber() {
        }

        @Override
        public void call(Object o) {
            final SingleSubscriber singleSubscriber = (SingleSubscriber) o;
            CoachPlanSync.this.clientSession.getElriTec().subscribe(new rx.functions.Action1<ElriTec>() {
                @Override
                public void call(ElriTec elriTec) {
                    // A missing or inactive ElriTec is not an error: the sync reports 0 and no
                    // download starts.
                    if (elriTec == null || !elriTec.isActive()) {
                        singleSubscriber.onSuccess(Long.valueOf(0));
                    } else {
                        CoachPlanSync.syncPlanInstances(CoachPlanSync.this, elriTec, singleSubscriber);
                    }
                }
            }, new rx.functions.Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Session lookup failures are logged and then forwarded, so the caller's
                    // Single ends in error.
                    new ErrorLogger().call(throwable);
                    singleSubscriber.onError(throwable);
                }
            });
        }
    }

    public static void syncPlanInstances(CoachPlanSync coachPlanSync, ElriTec elriTec, final SingleSubscriber singleSubscriber) {
        BribeRioDownloader bribeRioDownloader = coachPlanSync.bribeRioDownloader;
        if (bribeRioDownloader != null) {
            Intrinsics.checkParameterIsNotNull(elriTec, "elriTec");
            // Both assignments feed the downloader: getPlanInstances goes through the requester's
            // elriTec and downloadCallback reads client, so they come before the subscribe below.
            bribeRioDownloader.client = elriTec;
            ElriTecBribeRioRequester elriTecBribeRioRequester = bribeRioDownloader.elriTecBribeRioRequester;
            if (elriTecBribeRioRequester != null) {
                elriTecBribeRioRequester.elriTec = elriTec;
                BribeRioDownloader bribeRioDownloader2 = coachPlanSync.bribeRioDownloader;
                ActivityCountType syncType = ActivityCountType.PLAN_INSTANCE;
                String name = "coach client plan instance sync finished";
                // The outer subscriber is reached through this KeyedTimestampTask, keyed by
                // PLAN_INSTANCE and the member id. A null memberId throws a NullPointerException
                // here.
                KeyedTimestampTask timestampTask = new KeyedTimestampTask(singleSubscriber, name, elriTec.memberId.longValue(), syncType);
                Single.create(bribeRioDownloader2).subscribe(timestampTask, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        new ErrorLogger().call(throwable);
                        singleSubscriber.onError(throwable);
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("elriTecBribeRioRequester");
            throw null;
        }
        // With no downloader assigned, this throws a NullPointerException rather than reporting to
        // the subscriber.
        throw null;
    }
}
