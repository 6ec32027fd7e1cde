/*
 * Func1 used when updating plan instances: for each instance in the incoming list it sends a
 * request built from the instance body and its stored remote id. It then chains MarkCleanOnSuccess
 * for that instance. The requests go out through the requester held by the given
 * SendUpdatedPlanInstances and are merged by executeMultipleRequests.
 */
package app.sync.instance;

import app.api.requester.ActivityMultiRequester;
import app.plan.instance.BribeRio;
import app.plan.instance.body.BribeRioBody;
import app.plan.instance.request.BribeRioRequest;
import app.plan.instance.requester.BribeRioRequester;
import app.ui.login.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Sends each plan instance with its remote id to the server and marks it clean afterwards.
 */
public final class UpdatePlanInstancesMapper<T, R> implements Func1 {
  public final SendUpdatedPlanInstances requester;
  public UpdatePlanInstancesMapper(SendUpdatedPlanInstances sendUpdatedPlanInstances) {
    this.requester = sendUpdatedPlanInstances;
  }
  @SuppressWarnings("unchecked")
  @Override public Object call(Object p) {
    List<BribeRio> it = (List<BribeRio>) p;
    SendUpdatedPlanInstances requester = this.requester;
    List<Single<Integer>> putRequests = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(it, 10));

    for (final BribeRio bribeRio : it) {
      BribeRioRequester bribeRioRequester = requester.requester;
      BribeRioBody requestBody = new BribeRioBody(bribeRio);
      long remoteId = bribeRio.remoteId;
      // Passing the stored remoteId, rather than the 0 used for new uploads, targets the existing
      // server instance.
      BribeRioRequest request = new BribeRioRequest(requestBody, remoteId);
      Single single = bribeRioRequester.executeApiRequest(request)
          .flatMap(new MarkCleanOnSuccess<>(requester, bribeRio));
      putRequests.add(single);
    }
    ActivityMultiRequester multiRequester = requester.requester;
    // The merged Single becomes the flatMap result, so the caller sees one outcome for the whole
    // batch.
    Single<Number> m = multiRequester.executeMultipleRequests(putRequests);
    return m;
  }
}
