/*
 * Selects plan rows that are dirty and not deleted, with a further REMOTE_ID condition added by a
 * CommonHelpers call. It hands the list to a new PlanDefinitionUploader, which creates each plan
 * on the server and marks it clean. The resulting Number goes to a TimedAction around the
 * subscriber, and errors go to a SyncErrorHandler.
 */
package app.plan.sync;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.model.sql.SqlQueryBuilder;
import app.db.plan.PlanDefinitionRepository;
import app.db.plan.PlanTable;

import rx.Single;
import rx.SingleSubscriber;
import app.util.common.CommonHelpers;

/**
 * Synchronizes locally added plans with the server.
 */
public final class UnsyncedPlanDefinitionsAction implements Single.OnSubscribe<Number> {

  /** Repository used to query plan definitions. */
  public PlanDefinitionRepository planDefinitionRepository;

  @Override public void call(SingleSubscriber<? super Number> _s) {
    TimedAction<Number> singleSubscriber =
        new TimedAction<>(_s, "user unsynced plan definitions synced");
    SyncErrorHandler exceptionHandler = new SyncErrorHandler(_s);
    PlanDefinitionRepository repository = this.planDefinitionRepository;
    // Clauses are appended in the order FROM, WHERE, AND, AND. The WHERE part with its REMOTE_ID
    // condition comes from the helper, and the two AND clauses require dirty = 1 and deleted = 0,
    // so deleted rows are left to the deletion action.
    SqlQueryBuilder builder = new SqlQueryBuilder();
    builder.appendArray("FROM", new String[]{PlanTable.TABLE_NAME});
    CommonHelpers.finishRecordWithIntent(builder, "WHERE", PlanTable.REMOTE_ID, builder,
        "SqlQueryBuilder()\n      \u2026efinitionTable.REMOTE_ID)");
    builder.append("AND", PlanTable.DIRTY);
    builder.isEqualTo(1);
    builder.append("AND", PlanTable.DELETED);
    builder.isEqualTo(0);
    SqlQueryBuilder.Query query = builder.build();
    // A new uploader is built on each subscription, so its component, requester and mappers are
    // created anew for every run.
    repository.queryPlanDefinitions(query)
              .flatMap(new PlanDefinitionUploader())
              .subscribe(singleSubscriber, exceptionHandler);
  }
}
