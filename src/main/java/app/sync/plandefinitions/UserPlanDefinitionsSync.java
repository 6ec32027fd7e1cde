package app.sync.plandefinitions;

import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;

import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Merges the user's own and used plan definition downloads into one sync result; both source
 * fields must be set before subscription or the call throws.
 */
public final class UserPlanDefinitionsSync implements Single.OnSubscribe {

    public UserOwnPlanDefinitionsSync userPlanDefinitionsSync;

    public UserUsedPlanDefinitionsSync usedPlanDefinitionsSync;

    @Override public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        Intrinsics.f(singleSubscriber, "singleSubscriber");
        Single.OnSubscribe downloadUserMinePlanDefinitions = userPlanDefinitionsSync;
        if (downloadUserMinePlanDefinitions == null) {
            Intrinsics.m("downloadUserMinePlanDefinitions");
            throw null;
        }
        // the Single creation hook is applied to each source before merging
        Func1<Single.OnSubscribe, Single.OnSubscribe> mineCreateHook = RxJavaHooks.onSingleCreate;
        if (mineCreateHook != null) {
            downloadUserMinePlanDefinitions = mineCreateHook.call(downloadUserMinePlanDefinitions);
        }
        Single.OnSubscribe usedPlanDefinitions = usedPlanDefinitionsSync;
        if (usedPlanDefinitions == null) {
            Intrinsics.m("downloadUserUsedPlanDefinitions");
            throw null;
        }
        Func1<Single.OnSubscribe, Single.OnSubscribe> usedCreateHook = RxJavaHooks.onSingleCreate;
        Single.OnSubscribe downloadUsedPlanDefinitions =
            usedCreateHook != null ? usedCreateHook.call(usedPlanDefinitions) : usedPlanDefinitions;

        // The two sources are merged, not concatenated, so they run side by side on the io
        // scheduler and either failure goes to the shared error handler.
        Observable merged = Observable.c(Observable.d(new Object[]{
            CommonHelpers.toObservable(downloadUserMinePlanDefinitions),
            CommonHelpers.toObservable(downloadUsedPlanDefinitions)}))
            .m(Schedulers.io()).i(Schedulers.io());
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        // One SyncAction counts completion for both sources under PLAN_DEFINITION_MINE, so the
        // used definitions are not counted under a type of their own here.
        merged.k(new SyncAction(singleSubscriber,
                "user plan definitions synced",
                ActivityCountType.PLAN_DEFINITION_MINE),
                errorHandler);
    }
}
