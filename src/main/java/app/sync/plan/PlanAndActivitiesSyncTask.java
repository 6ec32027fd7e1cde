/*
 * Runs the full sync for plans and activities in a fixed order: plan definitions, plan instances,
 * activities, then activity heart rate sessions. Each step comes from its own injected task and is
 * wrapped in a Single. concat runs them sequentially on the io scheduler, reports completion to a
 * TimedAction, and sends the first error to a SyncErrorHandler, which stops later steps.
 */
package app.sync.plan;

import app.activity.heartrate.sync.ActivityHeartRateSyncTask;
import app.activity.sync.ActivitySyncTask;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.instance.BribeRioSyncTask;
import app.sync.task.SyncTask;
import app.util.CommonUtils;
import app.util.PlanDefinitionSyncTask;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Syncs the plan definitions, the plan instances, the activities and the activity heart rate sessions.
 */
public final class PlanAndActivitiesSyncTask extends SyncTask {

  public PlanDefinitionSyncTask planDefinitionSyncTask;
  public BribeRioSyncTask bribeRioSyncTask;
  public ActivitySyncTask activitySyncTask;
  public ActivityHeartRateSyncTask activityHeartRateSessionSyncTask;

  /**
   * Each call returns a new Single, and no sync work starts until it is subscribed.
   */
  public Single<Number> createSyncSingle() {
    return Single.create(new SyncPlanDefinitionAndInstances());
  }

  public final class SyncPlanDefinitionAndInstances implements Single.OnSubscribe {
    @Override public void call(Object o) {
      SingleSubscriber singleSubscriber = (SingleSubscriber) o;
      CommonUtils.logDebug("Run plan and activities sync task");
      TimedAction timedAction =
          new TimedAction<Long>(singleSubscriber, "plan and activities sync task finished");
      SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

      // The inner-class instances are bound to the injected tasks, so those fields must be set
      // before subscription or this line fails.
      Single syncPlanDefinitions = Single.create(planDefinitionSyncTask.new PlanDefinitionSyncCall());

      Single syncPlanInstances = Single.create(bribeRioSyncTask.new SyncRunnable());

      Single syncActivities = activitySyncTask.createSyncSingle();

      Single syncHeartRate = Single.create(activityHeartRateSessionSyncTask.new RunHeartRateSyncAction());

      // Definitions sync before instances, and instances before activities; an error in any step
      // skips every step after it.
      Observable.concat(
          syncPlanDefinitions.toObservable(),
          syncPlanInstances.toObservable(),
          syncActivities.toObservable(),
          syncHeartRate.toObservable())
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(Actions.empty(), errorHandler, timedAction);
    }
  }
}
