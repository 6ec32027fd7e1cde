/*
 * Runs the achievement sync as an RxJava Single. syncAchievements first decides from the user's
 * details and club features whether to sync at all. When it does, SyncSubscriber runs the
 * definition task and then the instance task on the io scheduler. The two tasks and the feature
 * checker are injected fields, so they must be set before syncAchievements is called. A skipped
 * sync completes at once with 0, while a real sync reports errors and completion to the caller's
 * subscriber through SyncErrorHandler and TimedAction.
 */
package achievement.sync;

import javax.inject.Inject;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.feature.SyncFeatureChecker;
import app.sync.task.SyncTask;
import app.util.CommonUtils;
import feature.flags.Feature;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.functions.Action1;
import rx.functions.Actions;
import app.util.common.CommonHelpers;

/**
 * Task which syncs achievement definitions and instances with the server.
 * When syncing is skipped, a single emitting 0 is returned.
 */
public class AchievementSyncTask extends SyncTask {

    @Inject public DefinitionSyncTask definitionSyncTask;
    @Inject public InstanceSyncTask instanceSyncTask;
    @Inject public SyncFeatureChecker userState;

    public Single<Number> syncAchievements() {
        // Syncing is skipped only when the user details report metric and no club enables
        // ACTIVITY_CALENDAR; for example metric with no such club gives false, and a non-metric
        // user always syncs whatever the clubs enable.
        boolean shouldSync = true;
        if (userState.userDetails.isMetric()) {
            if (!userState.clubFeatures.isFeatureEnabledByAnyClub(Feature.ACTIVITY_CALENDAR)) {
                shouldSync = false;
            }
        }

        if (shouldSync) {
            CommonUtils.logDebug("Run achievement sync task");

            // Nothing runs yet; each subscription to the returned Single starts both tasks again
            // from the beginning.
            return Single.create(new SyncSubscriber());
        } else {
            CommonUtils.logDebug("Run achievement sync task -- SKIPPED");

            return Single.just(0);
        }
    }

    public class SyncSubscriber implements Single.OnSubscribe {
        @Override
        public void call(Object o) {
            final SingleSubscriber singleSubscriber = (SingleSubscriber) o;

            // Values emitted by the tasks are dropped by this no-op action; only an error or
            // completion reaches the caller's subscriber.
            Action1 completeAction = Actions.empty();

            SyncErrorHandler throwable = new SyncErrorHandler(singleSubscriber);

            TimedAction timedAction = new TimedAction<>(singleSubscriber, "achievement sync task finished");

            // Create data requesters
            Single.OnSubscribe definitions = definitionSyncTask;
            // Passes each task through any installed RxJava Single-creation hook, as Single.create
            // would do; with no hook installed the task object is used unchanged.
            Func1<Single.OnSubscribe, Single.OnSubscribe> onAssembleFun1 = RxJavaHooks.getOnSingleCreate();
            if (onAssembleFun1 != null) {
                definitions = onAssembleFun1.call(definitionSyncTask);
            }
            Observable definitionRequesterObservable = CommonHelpers.wrapObservable(definitions);

            Single.OnSubscribe instances = instanceSyncTask;
            Func1<Single.OnSubscribe, Single.OnSubscribe> onAssembleFun2 = RxJavaHooks.getOnSingleCreate();
            if (onAssembleFun2 != null) {
                instances = onAssembleFun2.call(instanceSyncTask);
            }
            Observable instanceRequesterObservable = CommonHelpers.wrapObservable(instances);

            // Merge both requesters and run them on the io scheduler
            Observable.concat((Observable) Observable.from(new Observable[]{definitionRequesterObservable, instanceRequesterObservable}))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(completeAction, throwable, timedAction);
        }
    }
}
