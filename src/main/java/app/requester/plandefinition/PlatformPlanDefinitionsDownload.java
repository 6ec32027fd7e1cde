/*
 * On each subscription, reads the stored last sync time for plan definitions in seconds and hands
 * the requester a builder that makes one page request per page against the general plan definition
 * path with no club. The caller is then subscribed to the requester's combined result, so its
 * value or its error reaches the subscriber unchanged.
 */
package app.requester.plandefinition;

import java.util.List;

import app.db.lorvatra.SyncStatusHelper;
import app.plan.definition.PlanDefinition;
import app.settings.App;
import app.sync.ActivityCountType;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Downloads the platform's plan definitions (the stock workouts) changed since their last sync, page by page, and emits them.
 */
public final class PlatformPlanDefinitionsDownload implements Single.OnSubscribe<List<PlanDefinition>> {

    public final PlanDefinitionRequester requester;
    public final int pageSize;

    public PlatformPlanDefinitionsDownload(PlanDefinitionRequester requester, int pageSize) {
        this.requester = requester;
        this.pageSize = pageSize;
    }

    @Override
    public void call(SingleSubscriber<? super List<PlanDefinition>> subscriber) {
        // Read when subscribed, not when built, so a reused instance picks up any sync time stored
        // since.
        final long syncFrom = SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.PLAN_DEFINITION).getSeconds();
        final Long club = null;
        requester.requestAllPages(new PlanDefinitionPageRequest.Builder() {
            @Override
            public PlanDefinitionPageRequest page(int page, int maxResults) {
                return new PlanDefinitionPageRequest("plan/definition", syncFrom, club, page, maxResults);
            }
        }, pageSize).subscribe(subscriber);
    }
}
