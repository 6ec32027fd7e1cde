/*
 * Fills in the two BribeRioPartitioner hooks for plan instances. The list of BribeRio instances
 * comes from the requester, and the download callback is a KeyedTimestampTask tied to the client's
 * member id. Both public fields must be assigned before either hook runs, as
 * CoachPlanSync.syncPlanInstances does. An unset field raises Kotlin's
 * UninitializedPropertyAccessException.
 */
package app.coach.plan.sync;

import java.util.List;

import app.coach.plan.request.ElriTecBribeRioRequester;
import app.elritec.mapper.ElriTec;
import app.plan.instance.BribeRio;
import app.sync.cache.timestamp.KeyedTimestampTask;
import app.sync.ActivityCountType;
import app.sync.instance.BribeRioPartitioner;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class BribeRioDownloader extends BribeRioPartitioner {
    public ElriTec client;
    public ElriTecBribeRioRequester elriTecBribeRioRequester;

    @Override
    public Single<List<BribeRio>> getPlanInstances() {
        // Delegates straight to the requester, so the request uses whatever elriTec was set on
        // that requester beforehand.
        ElriTecBribeRioRequester elriTecBribeRioRequester2 = this.elriTecBribeRioRequester;
        if (elriTecBribeRioRequester2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("elriTecBribeRioRequester");
            throw null;
        }
        return elriTecBribeRioRequester2.requestPlanInstances();
    }

    @Override
    public rx.functions.Action1<Number> downloadCallback(SingleSubscriber<? super Long> singleSubscriber) {
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        // Builds a name such as "Plan instances downloaded for user <name>" from client.name, and
        // keys the timestamp task by PLAN_INSTANCE plus the member id. A null memberId throws a
        // NullPointerException instead of returning a task.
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
                    ActivityCountType syncType = ActivityCountType.PLAN_INSTANCE;
                    return new KeyedTimestampTask(singleSubscriber, sb2, longValue, syncType);
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("client");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("client");
        throw null;
    }
}
