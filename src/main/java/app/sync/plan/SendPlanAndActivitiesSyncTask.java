/*
 * Sends local changes only, without any download step. It uploads all user plan definitions, then
 * the deleted, unsynced and updated plan instances. After that come the deleted, unsynced and
 * updated activities, followed by the activity heart rate sync. Each step is an injected
 * OnSubscribe or heart rate action wrapped in Single.create. concat runs them in sequence on the
 * io scheduler, with completion going to a TimedAction and errors to a SyncErrorHandler.
 */
package app.sync.plan;

import app.activity.heartrate.sync.ActivityHeartRateSyncTask;
import app.activity.sync.DeletedActivitiesSync;
import app.activity.sync.SyncUnsyncedActivities;
import app.activity.sync.SyncUpdatedActivities;
import app.plan.sync.SyncAllPlanDefinitionsAction;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.instance.SendDeletedPlanInstances;
import app.sync.instance.SendUnsyncedPlanInstances;
import app.sync.instance.SendUpdatedPlanInstances;
import app.sync.task.SyncTask;
import app.util.CommonUtils;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Sends the user's plan definitions, the deleted, unsynced and updated plan instances and activities
 * and the activity heart rate sessions to the server.
 */
public final class SendPlanAndActivitiesSyncTask extends SyncTask {

  public SyncAllPlanDefinitionsAction sendAllUserPlanDefinitions;
  public ActivityHeartRateSyncTask activityHeartRateSessionSyncTask;

  public SendUnsyncedPlanInstances sendUnsyncedPlanInstances;
  public SendDeletedPlanInstances sendDeletedPlanInstances;
  public SendUpdatedPlanInstances sendUpdatedPlanInstances;

  public DeletedActivitiesSync sendDeletedActivities;
  public SyncUnsyncedActivities sendUnSyncedActivities;
  public SyncUpdatedActivities sendUpdatedActivities;

  /**
   * A new Single is returned on each call; each subscription reruns all eight steps.
   */
  public Single<Number> createSyncSingle() {
    return Single.create(new SyncPlanDefinitionAndInstances());
  }

  public final class SyncPlanDefinitionAndInstances implements Single.OnSubscribe {
    @Override public void call(Object o) {
      SingleSubscriber singleSubscriber = (SingleSubscriber) o;
      CommonUtils.logDebug("Run send plan and activities sync task");
      TimedAction timedAction =
          new TimedAction<Long>(singleSubscriber, "send plan and activities sync task finished");
      SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

      Single saveAllDefinitions = Single.create(sendAllUserPlanDefinitions);

      // The plan-instance steps reuse the same OnSubscribe classes as BribeRioSyncTask, so they
      // send the same three kinds of change, in the same order.
      Single deletedInstances = Single.create(sendDeletedPlanInstances);

      Single unsyncedInstances = Single.create(sendUnsyncedPlanInstances);

      Single updatedInstances = Single.create(sendUpdatedPlanInstances);

      Single deletedActivities = Single.create(sendDeletedActivities);

      Single unsyncedActivities = Single.create(sendUnSyncedActivities);

      Single updatedActivities = Single.create(sendUpdatedActivities);

      // The heart rate step is the last step in the chain.
      Single syncHeartRate = Single.create(activityHeartRateSessionSyncTask.new RunHeartRateSyncAction());

      // Order matters: definitions come first, and instances come before activities. Each step
      // starts only after the previous one completes, and the first failure skips everything after
      // it and reaches errorHandler.
      Observable.concat(
          saveAllDefinitions.toObservable(),
          deletedInstances.toObservable(),
          unsyncedInstances.toObservable(),
          updatedInstances.toObservable(),
          deletedActivities.toObservable(),
          unsyncedActivities.toObservable(),
          updatedActivities.toObservable(),
          syncHeartRate.toObservable())
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(Actions.empty(), errorHandler, timedAction);
    }
  }
}
