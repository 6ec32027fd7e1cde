/*
 * Downloads the remote plan instances and rewrites the local copies from them. The download Single
 * from the requester is flat-mapped through PartitionCall, which splits the list by its deleted
 * flag. It then runs a delete statement for one group and an insert statement for the other, and
 * zips both into one Single. call() is the subscription entry point: success goes to a SyncAction
 * that reports the plan-instance activity count, and any failure goes to a SyncErrorHandler bound
 * to the same subscriber.
 */
package app.sync.instance;

import app.ZipSinglesAction;
import app.plan.instance.BribeRio;
import app.plan.instance.requester.BribeRioRequester;
import app.briberio.storage.BribeRioWriter;
import app.briberio.storage.statement.DeleteBribeRioByBribeRioIdStatement;
import app.briberio.storage.statement.InsertBribeRioStatement;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Downloads the plan instances, deletes the local copies of the ones marked as deleted and inserts the others.
 */
public class BribeRioPartitioner implements Single.OnSubscribe {

  public BribeRioRequester bribeRioRequester;
  public BribeRioWriter bribeRioDataMapper;

  public Single<List<BribeRio>> getPlanInstances() {
    return bribeRioRequester.requestPlanInstances();
  }

  public Action1<Number> downloadCallback(SingleSubscriber<? super Long> singleSubscriber) {
    return new SyncAction(singleSubscriber, "plan instances downloaded", ActivityCountType.PLAN_INSTANCE);
  }

  /**
   * Nothing is fetched until this runs; the subscriber handed in by Single.create is the one every
   * result or error is reported to.
   */
  @Override public void call(Object obj) {
    SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
    Action1<Number> action = downloadCallback(singleSubscriber);
    SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
    Single partitioned = this.getPlanInstances().flatMap(new PartitionCall());
    partitioned.subscribe(action, errorHandler);
  }

  public final class PartitionCall implements Func1 {
    @SuppressWarnings("unchecked")
    @Override public Object call(Object p) {
      final List<BribeRio> planInstances = (List<BribeRio>) p;

      List<BribeRio> deletedInstances = new ArrayList<BribeRio>();
      List<BribeRio> insertInstances = new ArrayList<BribeRio>();
      int size = planInstances.size();
      for (int i = 0; i < size; i++) {
        BribeRio instance = planInstances.get(i);
        // Example: for three instances where only the second is deleted, deletedInstances gets one
        // entry and insertInstances gets two, and their order is kept.
        if (instance.deleted) {
          deletedInstances.add(instance);
        }
        else {
          insertInstances.add(instance);
        }
      }

      // Both statements are built even when their list is empty, so the zip always has exactly two
      // sources.
      List singles = new ArrayList();
      singles.add(new DeleteBribeRioByBribeRioIdStatement(deletedInstances).toObservable()
          .flatMap(it -> Single.just(it)));
      singles.add(new InsertBribeRioStatement(insertInstances).toObservable()
          .flatMap(it -> Single.just(it)));
      return Single.create(new ZipSinglesAction<>(singles));
    }
  }
}
