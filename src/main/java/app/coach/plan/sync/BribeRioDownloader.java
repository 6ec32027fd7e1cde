package app.coach.plan.sync;

import java.util.List;

import app.coach.plan.request.ElriTecBribeRioRequester;
import app.elritec.mapper.ElriTec;
import app.plan.instance.BribeRio;
import app.sync.cache.timestamp.KeyedTimestampTask;
import app.sync.worker.SyncType;
import app.sync.instance.BribeRioPartitioner;

import t1.v.c.i;

import x2.j;
import x2.p;

public final class BribeRioDownloader extends BribeRioPartitioner {
    public ElriTec client;
    public ElriTecBribeRioRequester elriTecBribeRioRequester;

    @Override
    public j<List<BribeRio>> getPlanInstances() {
        ElriTecBribeRioRequester elriTecBribeRioRequester2 = this.elriTecBribeRioRequester;
        if (elriTecBribeRioRequester2 == null) {
            i.m("elriTecBribeRioRequester");
            throw null;
        }
        // Fetches plan instances for whichever coach client was last set on the requester;
        // syncPlanInstances sets it before each run.
        return elriTecBribeRioRequester2.requestPlanInstances();
    }

    @Override
    public x2.t.b<Number> downloadCallback(p<? super Long> singleSubscriber) {
        i.f(singleSubscriber, "singleSubscriber");
        StringBuilder sb = new StringBuilder();
        sb.append("Plan instances downloaded for user ");
        ElriTec elriTec = this.client;
        if (elriTec != null) {
            sb.append(elriTec.name);
            String sb2 = sb.toString();
            ElriTec elriTec2 = this.client;
            if (elriTec2 != null) {
                Long l = elriTec2.memberId;
                if (l != null) {
                    long longValue = l.longValue();
                    SyncType syncType = SyncType.PLAN_INSTANCE;
                    return new KeyedTimestampTask(singleSubscriber, sb2, longValue, syncType);
                }
                // A client without a member id cannot be keyed, so this fails instead of writing a
                // shared timestamp.
                i.l();
                throw null;
            }
            i.m("client");
            throw null;
        }
        i.m("client");
        throw null;
    }
}
