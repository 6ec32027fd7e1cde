package app.requester.plandefinition;

import java.util.List;

import app.db.lorvatra.SyncStatusHelper;
import app.plan.definition.PlanDefinition;
import app.settings.App;
import app.sync.ActivityCountType;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Downloads the plan definitions the user made or saved ("mine") changed since their last sync, page by page, and emits them marked as the user's own.
 */
public final class UserPlanDefinitionsDownload implements Single.OnSubscribe<List<PlanDefinition>> {

    public final PlanDefinitionRequester requester;
    public final int pageSize;

    public UserPlanDefinitionsDownload(PlanDefinitionRequester requester, int pageSize) {
        this.requester = requester;
        this.pageSize = pageSize;
    }

    @Override
    public void call(SingleSubscriber<? super List<PlanDefinition>> subscriber) {
        final long syncFrom = SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.PLAN_DEFINITION_MINE).getSeconds();
        final Long club = null;
        requester.requestAllPages(new PlanDefinitionPageRequest.Builder() {
            @Override
            public PlanDefinitionPageRequest page(int page, int maxResults) {
                return new PlanDefinitionPageRequest("plan/definition/mine", syncFrom, club, page, maxResults);
            }
        }, pageSize).map(new rx.functions.Func1<List<PlanDefinition>, List<PlanDefinition>>() {
            @Override
            public List<PlanDefinition> call(List<PlanDefinition> plans) {
                // the user's own workouts are marked as such, as the ones made here are
                for (PlanDefinition plan : plans) {
                    plan.isMine = true;
                }
                return plans;
            }
        }).subscribe(subscriber);
    }
}
