/*
 * Downloads the user's own plan definitions with UserPlanDefinitionsDownload and writes them
 * through the injected PlanDefinitionWriter. A TimedAction with no count type reports success, and
 * SyncErrorHandler reports failures. The requester and writer must be assigned before subscription
 * or call throws Kotlin's UninitializedPropertyAccessException.
 */
package app.sync.plandefinitions;

import app.requester.plandefinition.PlanDefinitionRequester;
import app.requester.plandefinition.UserPlanDefinitionsDownload;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.util.PlanDefinitionWriter;


import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class UserOwnPlanDefinitionsSync implements Single.OnSubscribe {

    public PlanDefinitionRequester mRequester;

    public PlanDefinitionWriter mInsertOrDeletePlanDefinitions;

    @Override public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        // The subscriber is checked for null and the TimedAction built before either dependency
        // is read.
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        TimedAction action =
                new TimedAction(singleSubscriber, "user own plan definitions downloaded");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        PlanDefinitionRequester mRequester = this.mRequester;
        if (mRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRequester");
            throw null;
        }
        // The value 150 is passed to the download unchanged.
        Single single = Single.create(new UserPlanDefinitionsDownload(mRequester,
                150));
        PlanDefinitionWriter mInsertOrDeletePlanDefinitions = this.mInsertOrDeletePlanDefinitions;
        if (mInsertOrDeletePlanDefinitions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInsertOrDeletePlanDefinitions");
            throw null;
        }
        // The writer runs only after a successful download, and a failure in either step goes to
        // the error handler instead of the action.
        single.flatMap(mInsertOrDeletePlanDefinitions).subscribe(action, errorHandler);
    }
}
