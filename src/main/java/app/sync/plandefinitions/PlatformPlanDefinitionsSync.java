/*
 * Syncs platform plan definitions on subscription. It downloads them with
 * PlatformPlanDefinitionsDownload and hands the result to the injected PlanDefinitionWriter
 * through flatMap. Success goes to a SyncAction with the PLAN_DEFINITION count type, and any
 * failure goes to SyncErrorHandler. The requester is checked before the writer, and an unassigned
 * one throws during call.
 */
package app.sync.plandefinitions;

import app.requester.plandefinition.PlanDefinitionRequester;
import app.requester.plandefinition.PlatformPlanDefinitionsDownload;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;
import app.util.PlanDefinitionWriter;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class PlatformPlanDefinitionsSync implements Single.OnSubscribe {

    public PlanDefinitionWriter insertOrDeletePlanDefinitions;

    public PlanDefinitionRequester planDefinitionRequester;

    @Override public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        // The log text and count type here set this sync apart from the club variant, which
        // otherwise follows the same steps.
        SyncAction action =
                new SyncAction(singleSubscriber, "platform plan definitions downloaded",
                        ActivityCountType.PLAN_DEFINITION);
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        PlanDefinitionRequester planDefinitionRequester = this.planDefinitionRequester;
        if (planDefinitionRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRequester");
            throw null;
        }
        // Building the Single does not yet subscribe to the download; that happens through the
        // subscribe call below.
        Single single = Single.create(new PlatformPlanDefinitionsDownload(planDefinitionRequester,
                150));
        PlanDefinitionWriter insertOrDeletePlanDefinitions = this.insertOrDeletePlanDefinitions;
        if (insertOrDeletePlanDefinitions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insertOrDeletePlanDefinitions");
            throw null;
        }
        // The writer step runs only after a successful download, so a download error skips
        // writing.
        single.flatMap(insertOrDeletePlanDefinitions).subscribe(action, errorHandler);
    }
}
