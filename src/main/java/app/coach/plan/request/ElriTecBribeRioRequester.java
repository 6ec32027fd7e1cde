// The plan instances of the coach's selected client on the club API: GET coach/client/{member}/plan/instance?sync_from= (those changed since the client's last plan instance sync).
package app.coach.plan.request;

import java.util.List;

import app.api.request.GetRequest;
import app.elritec.mapper.ElriTec;
import app.googlefit.sync.SyncHelpers;
import app.plan.instance.BribeRio;
import app.plan.instance.requester.BribeRioRequester;
import app.sync.ActivityCountType;
import rx.Single;

public class ElriTecBribeRioRequester extends BribeRioRequester {

    /** The client whose plan instances are requested; the plan sync sets it before each run. */
    public ElriTec elriTec;

    @Override
    public Single<List<BribeRio>> requestPlanInstances() {
        long memberId = elriTec.memberId;
        long syncFrom = SyncHelpers.lastSyncStateForMember(ActivityCountType.PLAN_INSTANCE, memberId).getMillis();
        return executeApiRequest(new GetRequest() {
            @Override
            public String getUrl() {
                return "coach/client/" + memberId + "/plan/instance?sync_from=" + syncFrom;
            }
        }).map(this::readPlanInstances);
    }
}
