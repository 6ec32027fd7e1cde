/*
 * Syncs both the user's own and the used plan definitions as one Single. It applies any installed
 * Single creation hook to each source, wraps each in a Single and concatenates them on the io
 * scheduler. It keeps only the last emitted value and passes it to a SyncAction with the
 * PLAN_DEFINITION_MINE count type. Both injected sources are checked at subscription time.
 */
package app.sync.plandefinitions;

import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;


import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

public final class UserPlanDefinitionsSync implements Single.OnSubscribe {

    public UserOwnPlanDefinitionsSync userPlanDefinitionsSync;

    public UserUsedPlanDefinitionsSync usedPlanDefinitionsSync;

    @Override public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        Single.OnSubscribe downloadUserMinePlanDefinitions = userPlanDefinitionsSync;
        if (downloadUserMinePlanDefinitions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadUserMinePlanDefinitions");
            throw null;
        }
        // the Single creation hook is applied to each source before merging
        Func1<Single.OnSubscribe, Single.OnSubscribe> mineCreateHook = RxJavaHooks.getOnSingleCreate();
        // When no hook is installed, the source object is used as it is.
        if (mineCreateHook != null) {
            downloadUserMinePlanDefinitions = mineCreateHook.call(downloadUserMinePlanDefinitions);
        }
        Single.OnSubscribe usedPlanDefinitions = usedPlanDefinitionsSync;
        if (usedPlanDefinitions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadUserUsedPlanDefinitions");
            throw null;
        }
        Func1<Single.OnSubscribe, Single.OnSubscribe> usedCreateHook = RxJavaHooks.getOnSingleCreate();
        Single.OnSubscribe downloadUsedPlanDefinitions =
            usedCreateHook != null ? usedCreateHook.call(usedPlanDefinitions) : usedPlanDefinitions;

        // The two sources are concatenated, so the used definitions are read after the user's own,
        // on the io scheduler; either failure goes to the shared error handler.
        Observable merged = Observable.concat((Observable) Observable.from(new Observable[]{
            Single.create(downloadUserMinePlanDefinitions).toObservable(),
            Single.create(downloadUsedPlanDefinitions).toObservable()}))
            .last()
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        // One SyncAction and one error handler cover the combined chain, so the subscriber is
        // signalled once.
        merged.subscribe(new SyncAction(singleSubscriber,
                "user plan definitions synced",
                ActivityCountType.PLAN_DEFINITION_MINE),
                errorHandler);
    }
}
