/*
 * Uploads each local plan that has activity days as a create request, then writes the
 * server-assigned ids back to the device. For one plan the chain runs as follows: execute the
 * create request, then PlanCreationHandler parses plan_id and act_ids and updates the plan row,
 * its plan instances and its activities, then MarkClean sets the plan's dirty flag to 0. call
 * builds one such chain per eligible plan and lets the requester combine them. Subclasses can
 * override createRequestSingle to extend the per-plan chain.
 */
package app.plan.sync;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import app.ui.extensions.ViewUtils;
import app.ZipSinglesAction;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.api.error.RequestLogger;
import app.api.response.ApiResponse;
import app.resources.ResourceProvider;
import app.di.DaggerPlanDefinitionComponent;
import app.util.CommonUtils;
import app.actinst.schema.ActivityTable;
import app.db.plan.PlanDefinitionDataMapper;
import app.db.plan.PlanTable;
import app.briberio.storage.BribeRioWriter;
import app.activity.mapping.Activity2;
import app.plan.definition.PlanDefinition;
import app.plan.remote.body.PlanDefinitionBody;
import app.activity.mapping.ActivityMapper;
import app.plan.remote.request.CreatePlanDefinitionRequest;
import app.requester.plandefinition.PlanDefinitionRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.functions.Func1;

import dagger.internal.Preconditions;

/**
 * Collects all method of sending a plan definition to the server.
 */
public class PlanDefinitionUploader implements Func1<List<PlanDefinition>, Single<Number>> {

  /** Requester responsible for creation & deletion of remote plan definitions. */
  public PlanDefinitionRequester planDefinitionRequester;

  /** Data mapper used to update and delete local plan definitions. */
  public PlanDefinitionDataMapper planDefinitionDataMapper;

  /** DataMapper classes used to reconcile plan instances. */
  public BribeRioWriter bribeRioDataMapper;

  /**
   * Builds a component with a fresh data module and takes the resource provider, plan definition
   * mapper and data mapper from it; the requester, its API executor and the writer are created
   * directly, so each uploader gets its own instances.
   */
  public PlanDefinitionUploader() {
    DaggerPlanDefinitionComponent.Builder builder = DaggerPlanDefinitionComponent.builder();
    builder.dataModule = new DaggerPlanDefinitionComponent.DataModule();
    DaggerPlanDefinitionComponent userComponent = (DaggerPlanDefinitionComponent) builder.build();
    planDefinitionRequester = new PlanDefinitionRequester();
    ReadOnlyTestAccountInterceptor apiExecutor = new ReadOnlyTestAccountInterceptor();
    ResourceProvider resourceProvider = userComponent.dataModule.getResourceProvider();
    // Throws a NullPointerException if the data module supplies no resource provider, before the
    // provider is handed to the executor.
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    apiExecutor.resourceRetriever = resourceProvider;
    apiExecutor.responseRecorder = new RequestLogger();
    planDefinitionRequester.apiExecutor = apiExecutor;
    planDefinitionRequester.activityMapper = new ActivityMapper();
    planDefinitionRequester.planDefinitionMapper = userComponent.getPlanDefinitionMapper();
    planDefinitionDataMapper = userComponent.getPlanDefinitionDataMapper();
    bribeRioDataMapper = new BribeRioWriter();
  }

  public Single<Integer> createRequestSingle(PlanDefinition plan) {
    PlanDefinitionBody body = new PlanDefinitionBody(plan.name, plan.goal, plan.difficulty,
        plan.dayNames, plan.daysPerWeek, plan.description, plan.equipmentKeys, plan.daysWithActivities,
        plan.thumbnail, plan.equipment);
    CreatePlanDefinitionRequest request = new CreatePlanDefinitionRequest(body);
    // MarkClean is chained after the creation handler, so it runs only if that handler's update
    // Single succeeds; a failed create or update leaves the plan dirty.
    return planDefinitionRequester.apiExecutor.execute(request)
                                  .flatMap(new PlanCreationHandler(plan))
                                  .flatMap(new MarkClean(plan));
  }

  public final PlanDefinitionDataMapper getPlanDefinitionDataMapper() { return planDefinitionDataMapper; }

  /**
   * Skipped plans never reach MarkClean and stay dirty; with no eligible plans the requester
   * receives an empty list.
   */
  @Override public Single<Number> call(List<PlanDefinition> planDefinitions) {
    List<Single<Integer>> singles = new ArrayList<>();
    for (PlanDefinition plan : planDefinitions) {
      // Only plans with at least one day of activities are uploaded.
      if (plan.daysWithActivities != null && !plan.daysWithActivities.isEmpty()) {
        singles.add(createRequestSingle(plan));
      }
    }
    return planDefinitionRequester.executeMultipleRequests(singles);
  }

  /**
   * Bound to one plan, this handler turns that plan's create response into the local id updates.
   */
  public final class PlanCreationHandler implements Func1<ApiResponse, Single<Integer>> {
    public final PlanDefinition mPlan;

    public PlanCreationHandler(PlanDefinition plan) {
      this.mPlan = plan;
    }

    /**
     * Checks the result of the request and extracts activity & plan ids on success, or fails so the
     * plan stays dirty on failure.
     */
    @Override
    public Single<Integer> call(ApiResponse response) {
      Single<Integer> updatedPlan;
      try {
        String responseJson = response.body;
        CommonUtils.logDebug("Request URL", response.requestUrl);
        CommonUtils.logDebug("Response JSON", responseJson);
        // A body that is not JSON, or has no result or plan_id, throws here and sends the plan to
        // the error branch below.
        JSONObject result = new JSONObject(responseJson).getJSONObject("result");
        long newRemotePlanId = result.getLong("plan_id");
        List<List<Long>> activityIds = new ArrayList<>();
        // act_ids is optional. If it is missing or malformed, the error is only logged and
        // activityIds keeps the days fully parsed before the failure. For example, [[11,12],"x"]
        // yields [[11,12]], so the plan and instance updates still run.
        try {
          JSONArray jsonArray = result.getJSONArray("act_ids");
          int arrayLength = jsonArray.length();
          for (int i = 0; i < arrayLength; i++) {
            JSONArray ids = jsonArray.getJSONArray(i);
            List<Long> dayActivityIds = new ArrayList<>();
            int dayIdsLength = ids.length();
            for (int j = 0; j < dayIdsLength; j++) {
              dayActivityIds.add(ids.getLong(j));
            }
            activityIds.add(dayActivityIds);
          }
        } catch (JSONException je) {
          CommonUtils.logThrowable(je);
        }
        updatedPlan = updatePlanAndActivities(newRemotePlanId, activityIds);
      } catch (JSONException je) {
        CommonUtils.logThrowable(je);
        // On an unparsable response the local plan row is kept dirty and retried on the next sync.
        updatedPlan = Single.error(je);
      }
      return updatedPlan;
    }

    /**
     * Updates the plan definition & linked plan instances with the new plan definition id, and
     * reuses the ids returned by the server for activities, linking them to the plan definition on
     * success.
     */
    public final Single<Integer> updatePlanAndActivities(long planRemoteId,
        List<? extends List<Long>> activityIdsPerDayForPlan) {
      // Collects three Singles in a fixed order, plan row, plan instances and activities, which
      // are zipped together at the end.
      List<Single<Integer>> updates = new ArrayList<>();
      PlanDefinitionDataMapper planDataMapper = getPlanDefinitionDataMapper();
      ContentValues planValues = new ContentValues();
      planValues.put(PlanTable.REMOTE_ID, Long.valueOf(planRemoteId));
      Single<Integer> updatePlan = planDataMapper.updateByLocalId(planValues, mPlan.localId);

      Single<Integer> updatePlanInstances;
      // A plan_id of 0 or less is not written to the instances; an error Single takes the instance
      // update's place in the list zipped below.
      if (planRemoteId <= 0L) {
        updatePlanInstances =
            Single.error(new Throwable("Invalid plan definition remote id : " + planRemoteId));
      } else {
        ContentValues instanceValues = new ContentValues();
        instanceValues.put("remote_plan_definition_id", Long.valueOf(planRemoteId));
        long localId = mPlan.localId;
        // The writer builds the where clause and its args from the local_plan_definition_id column
        // and this plan's local id.
        String whereClause =
            bribeRioDataMapper.getWhereClauseById("local_plan_definition_id", localId);
        String[] whereArgs = bribeRioDataMapper.getWhereArgsById(localId);
        updatePlanInstances = bribeRioDataMapper.updateWhere(instanceValues, whereClause, whereArgs);
      }

      PlanDefinitionDataMapper activitiesDataMapper = getPlanDefinitionDataMapper();
      List<Single<Integer>> activityUpdates = new ArrayList<>();
      // Loops over the days the server returned: day i of act_ids pairs with day i of
      // daysWithActivities, and activity j with id j. For example, [[11,12],[13]] gives the first
      // day's two activities ids 11 and 12 and the second day's first activity 13. Each id list
      // must hold at least as many ids as its day has activities, or get throws
      // IndexOutOfBoundsException.
      int dayCount = activityIdsPerDayForPlan.size();
      for (int day = 0; day < dayCount; day++) {
        List<Long> dayActivityIds = activityIdsPerDayForPlan.get(day);
        List<Activity2> dayActivities = mPlan.daysWithActivities.get(day);
        int activityCount = dayActivities.size();
        for (int index = 0; index < activityCount; index++) {
          Activity2 activity = dayActivities.get(index);
          long activityRemoteId = dayActivityIds.get(index).longValue();
          ContentValues activityValues = new ContentValues();
          activityValues.put(ActivityTable.REMOTE_ID, Long.valueOf(activityRemoteId));
          activityValues.put(ActivityTable.REMOTE_PLAN_DEFINITION_ID, Long.valueOf(planRemoteId));
          // Each activity gets its own remote id, is linked to the plan's remote id and is marked
          // clean.
          activityValues.put(ActivityTable.DIRTY, Integer.valueOf(0));
          Single<Integer> updateActivity =
              activitiesDataMapper.activityDataMapper.update(activity, activityValues)
                                                     .flatMap(value -> Single.just(value));
          activityUpdates.add(updateActivity);
        }
      }
      // The activity updates are zipped into one Single of Number; when act_ids gave no days, the
      // zip receives an empty list.
      Single<Number> updateActivities = Single.create(new ZipSinglesAction<>(activityUpdates));

      // Each part is rewrapped into a Single by its mapper, and the zip of all three is turned
      // into an Integer by NumberToIntMapper through intValue.
      updates.add(updatePlan.flatMap(IntegerToSingleMapper.PLAN));
      updates.add(updatePlanInstances.flatMap(IntegerToSingleMapper.PLAN_INSTANCES));
      updates.add(updateActivities.flatMap(NumberToSingleMapper.INSTANCE));
      return Single.create(new ZipSinglesAction<>(updates)).flatMap(NumberToIntMapper.INSTANCE);
    }
  }

  /**
   * Updates a plan definition's dirty column to '0' (clean) after synchronization.
   */
  public final class MarkClean implements Func1<Integer, Single<Integer>> {
    public final PlanDefinition mPlan;

    public MarkClean(PlanDefinition plan) {
      this.mPlan = plan;
    }

    /**
     * The Integer from the previous step is ignored. Setting dirty to 0 on the row with this
     * plan's local id keeps the unsynced query, which needs dirty = 1, from selecting it again.
     */
    @Override public Single<Integer> call(Integer __) {
      ContentValues values = new ContentValues();
      values.put(PlanTable.DIRTY, Integer.valueOf(0));
      return getPlanDefinitionDataMapper().updateByLocalId(values, mPlan.localId);
    }
  }
}
