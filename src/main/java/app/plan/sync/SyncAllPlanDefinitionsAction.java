package app.plan.sync;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Handles synchronization & deletion of plan definitions.
 */
public final class SyncAllPlanDefinitionsAction implements Single.OnSubscribe<Number> {

  /** Creates single emitter responsible for deletion of remote plans. */
  public DeletedPlanDefinitionsAction sendDeletedPlanDefinitions;

  /** Creates single emitter responsible for synchronization of unsynced plans. */
  public UnsyncedPlanDefinitionsAction sendUnSyncedPlanDefinitions;

  /** Creates single emitter responsible for synchronization of updated plans. */
  public UpdatedPlanDefinitionsAction sendUpdatedPlanDefinitions;

  /**
   * concat runs deletions, then new plans, then updated plans, one after another, so a plan
   * deleted locally is sent before any upload of the same data.
   */
  @Override public void call(SingleSubscriber<? super Number> singleSubscriber) {
    Single<Number> deleteRemotePlans = Single.create(sendDeletedPlanDefinitions);
    Single<Number> postLocalPlans = Single.create(sendUnSyncedPlanDefinitions);
    Single<Number> putRemotePlans = Single.create(sendUpdatedPlanDefinitions);
    Single.concat(
        deleteRemotePlans,
        postLocalPlans,
        putRemotePlans)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe(new TimedAction<>(singleSubscriber,
                  "user plan definitions sent"),
              new SyncErrorHandler(singleSubscriber));
  }
}
