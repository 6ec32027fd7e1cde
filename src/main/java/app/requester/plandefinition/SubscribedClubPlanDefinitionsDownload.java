package app.requester.plandefinition;

import java.util.List;

import app.plan.definition.PlanDefinition;
import app.settings.App;
import app.sync.ActivityCountType;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Downloads the workouts the club subscribes to from another club (the content club), changed
 * since that club's last sync, page by page, and emits them.
 */
public final class SubscribedClubPlanDefinitionsDownload implements Single.OnSubscribe<List<PlanDefinition>> {

    public final PlanDefinitionRequester requester;
    public final long clubId;
    public final long contentClubId;
    public final int pageSize;

    public SubscribedClubPlanDefinitionsDownload(PlanDefinitionRequester requester, long clubId, long contentClubId, int pageSize) {
        this.requester = requester;
        this.clubId = clubId;
        this.contentClubId = contentClubId;
        this.pageSize = pageSize;
    }

    @Override
    public void call(SingleSubscriber<? super List<PlanDefinition>> subscriber) {
        // The per-club time the sync action stores for this content club.
        final long syncFrom = App.instance.getSyncLong(
                ActivityCountType.PLAN_DEFINITION_SUBSCRIBED_CLUB.getKey() + ".club_id." + contentClubId, 0L) / 1000L;
        requester.requestAllPages(new PlanDefinitionPageRequest.Builder() {
            @Override
            public PlanDefinitionPageRequest page(int page, int maxResults) {
                return new PlanDefinitionPageRequest("plan/definition/club/" + contentClubId, syncFrom, clubId, page, maxResults);
            }
        }, pageSize).subscribe(subscriber);
    }
}
