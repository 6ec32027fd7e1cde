/*
 * Pushes local plan-instance changes to the server and then may pull the remote plan instances.
 * SyncRunnable builds four Singles from the injected steps and runs them one after another on the
 * io scheduler. Progress and completion go to a TimedAction, and failures go to a SyncErrorHandler
 * on the same subscriber.
 */
package app.sync.instance;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.feature.SyncFeatureChecker;
import app.sync.task.SyncTask;
import app.util.CommonUtils;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import user.profile.UserProfile;

/**
 * Sends the deleted, unsynced and updated plan instances to the server and downloads the plan instances
 * when the user profile and the sync permissions allow it.
 */
public final class BribeRioSyncTask extends SyncTask {

  public SendUnsyncedPlanInstances sendUnsyncedPlanInstances;
  public SendDeletedPlanInstances sendDeletedPlanInstances;
  public SendUpdatedPlanInstances sendUpdatedPlanInstances;

  public BribeRioPartitioner downloadPlanInstances;

  public UserProfile userDetails;
  public SyncFeatureChecker syncPermissionInteractor;

  public final class SyncRunnable implements Single.OnSubscribe {
    @Override public void call(Object o) {
      SingleSubscriber singleSubscriber = (SingleSubscriber) o;
      CommonUtils.logDebug("Run plan instance sync task");
      TimedAction timedAction =
          new TimedAction<Long>(singleSubscriber, "plan instance sync task finished");
      SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

      // The download step runs only when the user has no coaching features and fitness clubs are
      // allowed; in every other case the fourth step just emits 0.
      Single downloadPlans = Single.just(0L);
      if (!userDetails.hasCoachingFeatures()) {
        if (syncPermissionInteractor.isFitnessClubsAllowed()) {
          downloadPlans = Single.create(downloadPlanInstances);
        }
      }

      Single deleteInstances = Single.create(sendDeletedPlanInstances);

      Single uploadUnsynced = Single.create(sendUnsyncedPlanInstances);

      Single uploadUpdated = Single.create(sendUpdatedPlanInstances);

      // concat subscribes to each step only after the previous one completes. The first error
      // skips the remaining steps and goes to errorHandler. Emitted counts are discarded, and
      // completion reaches timedAction.
      Observable.concat(
          deleteInstances.toObservable(),
          uploadUnsynced.toObservable(),
          uploadUpdated.toObservable(),
          downloadPlans.toObservable())
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe(Actions.empty(), errorHandler, timedAction);
    }
  }
}
