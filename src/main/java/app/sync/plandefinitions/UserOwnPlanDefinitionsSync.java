package app.sync.plandefinitions;

import app.requester.plandefinition.PlanDefinitionRequester;
import app.requester.plandefinition.UserPlanDefinitionsDownload;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.util.PlanDefinitionWriter;

import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Downloads the user's own plan definitions; unlike the other syncs it completes through a
 * TimedAction, so no activity count type is attached.
 */
public final class UserOwnPlanDefinitionsSync implements Single.OnSubscribe {

    public PlanDefinitionRequester mRequester;

    public PlanDefinitionWriter mInsertOrDeletePlanDefinitions;

    @Override public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        // The helper checks the subscriber for null and builds the TimedAction in the same step,
        // before either dependency is read.
        TimedAction action =
                CommonHelpers.checkParamAndCreateTimedAction(singleSubscriber, "singleSubscriber",
                        singleSubscriber, "user own plan definitions downloaded");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        PlanDefinitionRequester mRequester = this.mRequester;
        if (mRequester == null) {
            Intrinsics.m("mRequester");
            throw null;
        }
        Single single = new Single<>(new UserPlanDefinitionsDownload(mRequester,
                150));
        PlanDefinitionWriter mInsertOrDeletePlanDefinitions = this.mInsertOrDeletePlanDefinitions;
        if (mInsertOrDeletePlanDefinitions == null) {
            Intrinsics.m("mInsertOrDeletePlanDefinitions");
            throw null;
        }
        single.c(mInsertOrDeletePlanDefinitions).k(action, errorHandler);
    }
}
