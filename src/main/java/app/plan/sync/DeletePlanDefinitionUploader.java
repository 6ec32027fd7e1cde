package app.plan.sync;

import app.plan.definition.PlanDefinition;
import app.plan.remote.request.DeletePlanDefinitionRequest;

import rx.Single;
import rx.functions.Func1;

/**
 * A PlanDefinitionUploader that deletes the remote plan after uploading it.
 */
public final class DeletePlanDefinitionUploader extends PlanDefinitionUploader {

  /**
   * Uploads a plan, then sends a request to the server to delete the remote plan.
   *
   * @param plan local plan to upload and delete remotely.
   * @return a single which emits 1 if the deletion succeeded, 0 otherwise.
   */
  @Override
  public Single<Integer> createRequestSingle(PlanDefinition plan) {
    // Updated plans are pushed as a new remote plan, and afterwards a delete request goes out for
    // mPlan; the result reflects only that delete.
    return super.createRequestSingle(plan).flatMap(new DeleteRemotePlan(plan));
  }

  public final class DeleteRemotePlan implements Func1<Integer, Single<Integer>> {
    public final PlanDefinition mPlan;

    public DeleteRemotePlan(PlanDefinition plan) {
      this.mPlan = plan;
    }

    /**
     * Sends a request to the server to delete a plan definition and converts its response to a
     * Single Integer with either 1 (success) or 0 (failure).
     */
    @Override public Single<Integer> call(Integer __) {
      // The request is built from the PlanDefinition object captured when the mapper was created,
      // not from the ids stored by the upload.
      DeletePlanDefinitionRequest request = new DeletePlanDefinitionRequest(mPlan);
      return planDefinitionRequester.apiExecutor.execute(request).map(IsSuccessfulMapper.INSTANCE);
    }
  }
}
