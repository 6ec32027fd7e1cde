/*
 * Uploads plan instances that exist only on the device and records the ids the server assigns.
 * call() selects dirty rows through the plan_inst_id addIs condition, and UnsyncedInstancesCall
 * builds one chain per row. Each chain creates the instance on the server, then UploadResponseCall
 * stores the returned remote id on the row and its activities, and then MarkClean clears the dirty
 * flag. The requester's executeMultipleRequests combines the chains and reports to the
 * TimedAction, with errors going to the SyncErrorHandler.
 */
package app.sync.instance;

import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.update.UpdatePlanActivities;
import app.api.response.ApiResponse;
import app.ZipSinglesAction;
import app.model.sql.SqlQueryBuilder;
import app.plan.instance.BribeRio;
import app.plan.instance.body.BribeRioBody;
import app.plan.instance.request.BribeRioRequest;
import app.plan.instance.requester.BribeRioRequester;
import app.briberio.storage.BribeRioSelectOperation;
import app.briberio.storage.BribeRioWriter;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.util.CommonUtils;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * The local unsynced plan instances on the device are uploaded to the server
 */
public final class SendUnsyncedPlanInstances implements Single.OnSubscribe {

  public BribeRioSelectOperation bribeRioRepository;
  public BribeRioRequester bribeRioRequester;
  public BribeRioWriter bribeRioDataMapper;
  public ActivityDataMapper activityDataMapper;

  /**
   * Inner classes read the writer through this accessor, so they always see the current injected
   * field.
   */
  public final BribeRioWriter getBribeRioDataMapper() {
    BribeRioWriter mapper = this.bribeRioDataMapper;
    return mapper;
  }

  @Override public void call(Object instance) {
    SingleSubscriber singleSubscriber = (SingleSubscriber) instance;
    TimedAction timedAction = new TimedAction(singleSubscriber,
        "user unsynced plan instances synced");
    SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

    BribeRioSelectOperation selectExecutor = bribeRioRepository;
    SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
    queryBuilder.addClause("FROM", "plan_instance");
    queryBuilder.addCondition("WHERE", "plan_inst_id");
    queryBuilder.addIs();
    queryBuilder.addCondition("AND", "dirty");
    queryBuilder.addValue(1);

    SqlQueryBuilder.Query query = queryBuilder.build();

    Single mapDeletedInstances = selectExecutor.query(query).flatMap(new UnsyncedInstancesCall());
    mapDeletedInstances.subscribe(timedAction, errorHandler);
  }

  public final class UnsyncedInstancesCall implements Func1 {
    @SuppressWarnings("unchecked")
    @Override public Object call(Object it) {
      final List<BribeRio> planInstances = (List<BribeRio>) it;
      List singles = new ArrayList();
      Iterator instanceIterator = planInstances.iterator();
      while (instanceIterator.hasNext()) {
        BribeRio bribeRio = (BribeRio) instanceIterator.next();
        BribeRioRequester bribeRioRequester = SendUnsyncedPlanInstances.this.bribeRioRequester;
        BribeRioBody requestBody = new BribeRioBody(bribeRio);
        // The remote id 0 marks the request as a new instance rather than an update of an existing
        // one.
        BribeRioRequest request = new BribeRioRequest(requestBody, 0L);
        // The steps are strictly ordered. If the upload fails, no id is stored; if storing the id
        // fails, the row is not marked clean and stays dirty for the next run.
        Single single = bribeRioRequester.executeApiRequest(request)
            .flatMap(new UploadResponseCall(bribeRio)).flatMap(new MarkClean(bribeRio));
        singles.add(single);
      }
      BribeRioRequester instanceRequester = SendUnsyncedPlanInstances.this.bribeRioRequester;
      Single<Number> mergeSingles = instanceRequester.executeMultipleRequests(singles);
      return mergeSingles;
    }
  }

  /**
   * Stores the remote id returned by the server for the plan instance and its activities,
   * or deletes the plan instance when no remote id could be read.
   */
  public final class UploadResponseCall implements Func1 {
    public final BribeRio bribeRio;
    public UploadResponseCall(BribeRio instance) {
      this.bribeRio = instance;
    }
    @Override public Object call(Object response) {
      ApiResponse apiResponse = (ApiResponse) response;
      Long remoteId;

      try {
        String responseJson = apiResponse.responseBody;
        CommonUtils.logValue("Request URL", apiResponse.requestUrl);
        CommonUtils.logValue("Response JSON", responseJson);
        // The id is read from result.plan_instance_id; for example, a body of
        // {"result":{"plan_instance_id":42}} yields 42. A missing key or malformed body throws
        // JSONException.
        remoteId = new JSONObject(responseJson).getJSONObject("result").getLong("plan_instance_id");
      }
      catch (JSONException e) {
        CommonUtils.logThrowable(e);
        // A null id sends the flow to the branch below, which deletes the local row instead of
        // keeping an instance with no server id.
        remoteId = null;
      }
      if (remoteId == null) {
        // delete emits an Integer, which IntegerToSingleMapper rewraps so this branch also returns
        // a Single.
        return getBribeRioDataMapper().delete(bribeRio).flatMap(IntegerToSingleMapper.INSTANCE);
      }
      else {
        BribeRio instance = this.bribeRio;
        long instanceId = remoteId;

        List zipSingles = new ArrayList();
        BribeRioWriter action = getBribeRioDataMapper();

        Single updateBribeRio;
        // An id of 0 or less becomes an error Single, so the zip fails and MarkClean never runs.
        // The activities update is still built with that id.
        if (instanceId <= 0) {
          updateBribeRio = Single.error(new Throwable("Invalid plan instance remote id : " + instanceId));
        } else {
          ContentValues values = new ContentValues();
          values.put("plan_inst_id", instanceId);
          long localId = instance.localId;
          // The row is matched by its local _id, because plan_inst_id is what is being written.
          String whereClause = action.getWhereClauseById("_id", localId);
          String[] whereArgs = action.getWhereArgsById(localId);
          updateBribeRio = action.updateWhere(values, whereClause, whereArgs);
        }

        Single updatePlanActivities = new UpdatePlanActivities(instance, instanceId).execute();
        Single flatUpdateBribeRio = updateBribeRio.flatMap(it -> Single.just(it));
        zipSingles.add(flatUpdateBribeRio);
        Single flatUpdatePlanActivities = updatePlanActivities.flatMap(it -> Single.just(it));
        zipSingles.add(flatUpdatePlanActivities);

        // Both the instance row update and the activities update must succeed for the zipped
        // Single to succeed.
        return Single.create(new ZipSinglesAction<>(zipSingles));
      }
    }
  }

  public final class MarkClean implements Func1 {
    public final BribeRio bribeRio;
    public MarkClean(BribeRio mBribeRio) {
      this.bribeRio = mBribeRio;
    }
    @Override public Object call(Object p) {
      // The response reaching here is ignored. Clearing the dirty flag stops the row from matching
      // the unsynced query again.
      return SendUnsyncedPlanInstances.this.getBribeRioDataMapper().clearDirty(bribeRio);
    }
  }
}
