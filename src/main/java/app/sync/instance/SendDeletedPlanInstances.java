/*
 * Uploads local plan-instance deletions to the server and then removes the local rows. call()
 * selects the matching rows and DeletedInstancesCall turns each one into a server request. Each
 * request is followed by MapInstanceCall, which deletes that row locally. The per-row Singles are
 * combined by the requester's executeMultipleRequests, whose result reaches the TimedAction, while
 * errors reach the SyncErrorHandler.
 */
package app.sync.instance;

import plan.request.BribeRioRequest;
import app.api.requester.ActivityMultiRequester;
import app.model.sql.SqlQueryBuilder;
import app.plan.instance.BribeRio;
import app.plan.instance.requester.BribeRioRequester;
import app.briberio.storage.BribeRioSelectOperation;
import app.briberio.storage.BribeRioWriter;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Send deleted plan instances to the server
 */
public final class SendDeletedPlanInstances implements Single.OnSubscribe {

  public BribeRioSelectOperation bribeRioRepository;
  public BribeRioRequester bribeRioRequester;
  public BribeRioWriter bribeRioDataMapper;

  @Override public void call(Object subscriber) {
    SingleSubscriber singleSubscriber = (SingleSubscriber) subscriber;
    TimedAction timedAction = new TimedAction(singleSubscriber,
        "deleted plan instances deleted");
    SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
    BribeRioSelectOperation selectExecutor = this.bribeRioRepository;
    SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
    // The rows must have deleted = 1 and dirty = 1, plus the addNot condition on plan_inst_id, so
    // only dirty deleted rows are considered.
    queryBuilder.addClause("FROM", "plan_instance");
    queryBuilder.addCondition("WHERE", "deleted");
    queryBuilder.addValue(1);
    queryBuilder.addCondition("AND", "plan_inst_id");
    queryBuilder.addNot();
    queryBuilder.addCondition("AND", "dirty");
    queryBuilder.addValue(1);

    SqlQueryBuilder.Query query = queryBuilder.build();
    Single mapDeletedInstances = selectExecutor.query(query).flatMap(new DeletedInstancesCall());
    mapDeletedInstances.subscribe(timedAction, errorHandler);
  }

  public final class DeletedInstancesCall implements Func1 {
    @SuppressWarnings("unchecked")
    @Override public Object call(Object it) {
      final List<BribeRio> planInstances = (List<BribeRio>) it;
      List singles = new ArrayList();
      // Each selected row gets one request Single; building it does not send anything, because
      // sending waits for the combined Single to be subscribed.
      Iterator instanceIterator = planInstances.iterator();
      while (instanceIterator.hasNext()) {
        BribeRio bribeRio = (BribeRio) instanceIterator.next();
        ActivityMultiRequester requester = bribeRioRequester;
        Single single = requester.executeApiRequest(new BribeRioRequest(bribeRio))
            .flatMap(new MapInstanceCall(bribeRio));
        singles.add(single);
      }
      ActivityMultiRequester activityMultiRequester = SendDeletedPlanInstances.this.bribeRioRequester;
      // The returned Single is what the outer flatMap emits, so TimedAction sees the combined
      // result of all the per-row requests.
      Single<Number> mergeSingles = activityMultiRequester.executeMultipleRequests(singles);
      return mergeSingles;
    }
  }

  public final class MapInstanceCall implements Func1 {
    public final BribeRio bribeRio;
    public MapInstanceCall(BribeRio mBribeRio) {
      this.bribeRio = mBribeRio;
    }
    /**
     * The response content is ignored. Because this runs only after the request succeeds, a failed
     * server call leaves the local row in place for a later sync.
     */
    @Override public Object call(Object response) {
      BribeRioWriter bribeRioWriter = SendDeletedPlanInstances.this.bribeRioDataMapper;
      return bribeRioWriter.delete(bribeRio);
    }
  }
}
