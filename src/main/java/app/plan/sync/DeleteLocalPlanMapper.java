/*
 * Chains the local deletion of one plan after its remote delete request. Given the server
 * response, it asks the owning action's data mapper to delete the plan by its local id and returns
 * that Single.
 */
package app.plan.sync;

import app.api.response.ApiResponse;
import app.plan.definition.PlanDefinition;

import rx.Single;
import rx.functions.Func1;

/**
 * Deletes the local copy of a plan from the device.
 */
public final class DeleteLocalPlanMapper<T, R> implements Func1<T, R> {
  public final DeletedPlanDefinitionsAction.DeletedPlanDefinitionsMapper owner;
  public final PlanDefinition plan;

  public DeleteLocalPlanMapper(DeletedPlanDefinitionsAction.DeletedPlanDefinitionsMapper owner, PlanDefinition plan) {
    super();
    this.owner = owner;
    this.plan = plan;
  }

  @Override
  public final R call(T response) {
    // The response is cast but not inspected, so any emitted response leads to the local delete; a
    // request that errors never reaches this method.
    ApiResponse apiResponse = (ApiResponse) response;
    Single ret = owner.getAction().planDefinitionDataMapper.deleteByLocalId(plan);

    return (R) ret;
  }
}
