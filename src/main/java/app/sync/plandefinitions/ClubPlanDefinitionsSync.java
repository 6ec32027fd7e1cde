/*
 * Syncs club plan definitions on subscription. It downloads them with ClubPlanDefinitionsDownload
 * and passes the result through the injected PlanDefinitionWriter in a flatMap. The writer's
 * outcome goes to a SyncAction with the PLAN_DEFINITION_CLUB count type, and failures go to
 * SyncErrorHandler. Both dependencies are checked during call, so an unassigned one throws before
 * any request is made.
 */
package app.sync.plandefinitions;

import app.requester.plandefinition.ClubPlanDefinitionsDownload;
import app.requester.plandefinition.PlanDefinitionRequester;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;
import app.util.PlanDefinitionWriter;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class ClubPlanDefinitionsSync implements Single.OnSubscribe {

    public PlanDefinitionWriter insertOrDeletePlanDefinitions;

    public PlanDefinitionRequester planDefinitionRequester;

    @Override
    public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        // The action and error handler are built before the dependency checks and wrap the same
        // subscriber.
        SyncAction action =
                new SyncAction(singleSubscriber, "club plan definitions sync task finished", ActivityCountType.PLAN_DEFINITION_CLUB);
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        PlanDefinitionRequester planDefinitionRequester = this.planDefinitionRequester;
        if (planDefinitionRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRequester");
            throw null;
        }
        // The requester and the value 150 are handed to the download operation as given.
        Single single = Single.create(
                new ClubPlanDefinitionsDownload(planDefinitionRequester, 150));
        PlanDefinitionWriter insertOrDeletePlanDefinitions = this.insertOrDeletePlanDefinitions;
        if (insertOrDeletePlanDefinitions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insertOrDeletePlanDefinitions");
            throw null;
        }
        // The writer runs only after the download succeeds, and a failure in either step reaches
        // the same error handler.
        single.flatMap(insertOrDeletePlanDefinitions)
                .subscribe(action, errorHandler);
    }
}
