package app.util;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.plandefinitions.ClubPlanDefinitionsSync;
import app.sync.plandefinitions.PlatformPlanDefinitionsSync;
import app.sync.plandefinitions.SubscribedClubPlanDefinitionsSync;
import app.sync.plandefinitions.UserPlanDefinitionsSync;
import app.sync.task.SyncTask;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;

/**
 * Downloads the plan definitions: the platform's, the primary club's, those of the clubs whose
 * workouts the user's clubs subscribe to, and the user's own and used ones, one after the other.
 */
public final class PlanDefinitionSyncTask extends SyncTask {

    public PlatformPlanDefinitionsSync platformPlanDefinitionsSync;
    public ClubPlanDefinitionsSync clubPlanDefinitionsSync;
    public SubscribedClubPlanDefinitionsSync subscribedClubPlanDefinitionsSync;
    public UserPlanDefinitionsSync userPlanDefinitionsSync;

    public final class PlanDefinitionSyncCall implements Single.OnSubscribe<Long> {
        @Override
        public void call(SingleSubscriber<? super Long> singleSubscriber) {
            CommonUtils.logDebug("Run plan definition sync task");
            TimedAction<Object> timedAction = new TimedAction<>(singleSubscriber, "plan definition sync task finished");
            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
            // Each download starts when the one before it has been written; the first error stops the rest.
            Observable.concat(
                    Single.create(platformPlanDefinitionsSync).toObservable(),
                    Single.create(clubPlanDefinitionsSync).toObservable(),
                    Single.create(subscribedClubPlanDefinitionsSync).toObservable(),
                    Single.create(userPlanDefinitionsSync).toObservable())
                    .subscribe(Actions.empty(), errorHandler, timedAction);
        }
    }
}
