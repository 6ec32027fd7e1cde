/*
 * Finds plan rows flagged both deleted and dirty and sends a delete request for each to the
 * server. After each response it removes the local row. call builds the query, and the inner
 * mapper turns the resulting list into one Single per plan, which executeMultipleRequests
 * combines. The combined result goes to a TimedAction wrapping the subscriber, and errors go to a
 * SyncErrorHandler. All three public fields are dereferenced during a run, so they must be set
 * before subscribing.
 */
package app.plan.sync;

import java.util.ArrayList;
import java.util.List;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.model.sql.SqlQueryBuilder;
import app.db.plan.PlanDefinitionDataMapper;
import app.db.plan.PlanDefinitionRepository;
import app.db.plan.PlanTable;
import app.plan.definition.PlanDefinition;
import app.plan.remote.request.DeletePlanDefinitionRequest;
import app.requester.plandefinition.PlanDefinitionRequester;
import app.ui.login.CollectionUtils;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Sends all plan deletions to the server.
 */
public final class DeletedPlanDefinitionsAction implements Single.OnSubscribe<Number> {

  /** Repository used to query plan definitions. */
  public PlanDefinitionRepository planDefinitionRepository;

  /** Requester responsible for deletion of remote plan definitions. */
  public PlanDefinitionRequester planDefinitionRequester;

  /** Data mapper used to delete the local copies of plan definitions. */
  public PlanDefinitionDataMapper planDefinitionDataMapper;

  /**
   * Both wrappers are built around _s: one is passed as the success callback and the other as the
   * error callback of the subscribe at the end.
   */
  @Override public void call(SingleSubscriber<? super Number> _s) {
    TimedAction<Number> singleSubscriber =
        new TimedAction<>(_s, "user deleted plan definitions deleted");
    SyncErrorHandler exceptionHandler = new SyncErrorHandler(_s);
    PlanDefinitionRepository repository = this.planDefinitionRepository;
    SqlQueryBuilder builder = new SqlQueryBuilder();
    // The same value 1 is used for both flags, so the query reads FROM the plan table WHERE
    // deleted = 1 AND dirty = 1; rows that are deleted but already clean are not selected.
    Integer flagSet = 1;
    builder.appendArray("FROM", new String[]{PlanTable.TABLE_NAME});
    builder.append("WHERE", PlanTable.DELETED);
    builder.isEqualTo(flagSet);
    builder.append("AND", PlanTable.DIRTY);
    builder.isEqualTo(flagSet);
    SqlQueryBuilder.Query query = builder.build();
    repository.queryDeletedPlanDefinitions(query)
              .flatMap(new DeletedPlanDefinitionsMapper())
              .subscribe(singleSubscriber, exceptionHandler);
  }

  /**
   * Deletes all deleted plan definitions on the server and device.
   */
  public final class DeletedPlanDefinitionsMapper implements Func1<List<PlanDefinition>, Single<Number>> {
    /**
     * Builds one Single per plan, pairing the remote delete request with the local delete; for an
     * empty list the requester receives an empty list of Singles.
     */
    @Override public Single<Number> call(List<PlanDefinition> planDefinitions) {
      List<Single<Integer>> deleteLocalPlans =
          new ArrayList<>(CollectionUtils.collectionSizeOrDefault(planDefinitions, 10));
      for (PlanDefinition plan : planDefinitions) {
        DeletePlanDefinitionRequest request = new DeletePlanDefinitionRequest(plan);
        // The local delete mapper runs only after the request Single emits; if the request errors,
        // the local row stays deleted and dirty and is selected again by the next run's query.
        Single<Integer> observable = planDefinitionRequester.apiExecutor.execute(request)
                                                            .flatMap(new DeleteLocalPlanMapper<>(this, plan));
        deleteLocalPlans.add(observable);
      }
      // How the per-plan Singles are combined into one Number is left to the requester.
      return planDefinitionRequester.executeMultipleRequests(deleteLocalPlans);
    }

    /** Returns the action this mapper belongs to. */
    DeletedPlanDefinitionsAction getAction() {
      // Gives DeleteLocalPlanMapper access to the outer action's data mapper, since that mapper
      // only holds a reference to this inner object.
      return DeletedPlanDefinitionsAction.this;
    }
  }
}
