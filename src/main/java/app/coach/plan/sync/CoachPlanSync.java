package app.coach.plan.sync;

import app.coach.plan.request.ElriTecBribeRioRequester;
import app.elritec.mapper.ElriTec;
import app.rx.ErrorLogger;
import app.sync.cache.timestamp.KeyedTimestampTask;
import app.sync.worker.SyncType;
import app.sync.task.SyncTask;
import app.auth.session.SessionStore;

import t1.v.c.i;

import x2.j;
import x2.p;

public class CoachPlanSync extends SyncTask {
    public SessionStore clientSession;
    public BribeRioDownloader bribeRioDownloader;

    public class ClientCheckSubscriber implements j.f {
        public ClientCheckSubscriber() {
        }

        @Override
        public void call(Object o) {
            // Every path must call the subscriber, or the sync waiting on it never finishes.
            final p singleSubscriber = (p) o;
            CoachPlanSync.this.clientSession.getElriTec().k(new x2.t.b<ElriTec>() {
                @Override
                public void call(ElriTec elriTec) {
                    // Inactive or missing clients report zero so the overall sync still completes.
                    if (elriTec == null || !elriTec.isActive()) {
                        singleSubscriber.b(Long.valueOf(0));
                    } else {
                        CoachPlanSync.syncPlanInstances(CoachPlanSync.this, elriTec, singleSubscriber);
                    }
                }
            }, new ErrorLogger());
        }
    }

    /**
     * Points both the downloader and its requester at this client before subscribing, so the
     * download and the timestamp key refer to the same member.
     */
    public static void syncPlanInstances(CoachPlanSync coachPlanSync, ElriTec elriTec, p singleSubscriber) {
        BribeRioDownloader bribeRioDownloader = coachPlanSync.bribeRioDownloader;
        if (bribeRioDownloader != null) {
            i.f(elriTec, "elriTec");
            bribeRioDownloader.client = elriTec;
            ElriTecBribeRioRequester elriTecBribeRioRequester = bribeRioDownloader.elriTecBribeRioRequester;
            if (elriTecBribeRioRequester != null) {
                elriTecBribeRioRequester.elriTec = elriTec;
                BribeRioDownloader bribeRioDownloader2 = coachPlanSync.bribeRioDownloader;
                SyncType syncType = SyncType.PLAN_INSTANCE;
                String str = "coach client plan instance sync finished";
                // The timestamp is keyed by member id, giving each coached client its own
                // last-sync time.
                KeyedTimestampTask timestampTask = new KeyedTimestampTask(singleSubscriber, str, elriTec.memberId.longValue(), syncType);
                new j<>(bribeRioDownloader2).k(timestampTask, new ErrorLogger());
                return;
            }
            i.m("elriTecBribeRioRequester");
            throw null;
        }
        throw null;
    }
}
