/*
 * Selects dirty, non-deleted plan rows under a REMOTE_ID condition added by a different
 * CommonHelpers call than the unsynced action's. It runs them through a
 * DeletePlanDefinitionUploader. For each plan with activity days, that uploader performs the whole
 * create chain, which marks the row clean. It then sends a delete request built from the plan and
 * emits 1 or 0 from the response's success flag.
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
 * Synchronizes plans that exist both on the device and on the server.
 */
public final class UpdatedPlanDefinitionsAction implements Single.OnSubscribe<Number> {

  /** Repository used to query plan definitions. */
  public PlanDefinitionRepository planDefinitionRepository;

  @Override public void call(SingleSubscriber<? super Number> _s) {
    TimedAction<Number> singleSubscriber =
        new TimedAction<>(_s, "user updated plan definitions synced");
    SyncErrorHandler exceptionHandler = new SyncErrorHandler(_s);
    PlanDefinitionRepository repository = this.planDefinitionRepository;
    SqlQueryBuilder builder = new SqlQueryBuilder();
    builder.appendArray("FROM", new String[]{PlanTable.TABLE_NAME});
    CommonHelpers.finishRecordWithJoin(builder, "WHERE", PlanTable.REMOTE_ID, builder,
        "SqlQueryBuilder()\n      \u2026efinitionTable.REMOTE_ID)");
    // Uses the same dirty = 1 and deleted = 0 filter as the unsynced action; only the REMOTE_ID
    // clause differs, so which rows each action picks rests on the two helpers.
    builder.append("AND", PlanTable.DIRTY);
    builder.isEqualTo(1);
    builder.append("AND", PlanTable.DELETED);
    builder.isEqualTo(0);
    SqlQueryBuilder.Query query = builder.build();
    // Plans skipped for lacking activity days are neither created nor deleted remotely, and they
    // stay dirty.
    repository.queryPlanDefinitions(query)
              .flatMap(new DeletePlanDefinitionUploader())
              .subscribe(singleSubscriber, exceptionHandler);
  }
}
