package app.sync.instance;

import app.briberio.storage.BribeRioSelectOperation;
import app.briberio.storage.BribeRioWriter;
import app.model.sql.SqlQueryBuilder;
import app.plan.instance.requester.BribeRioRequester;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Sends the plan instances changed here that the server has already (dirty, with a remote id, not
 * deleted), each under its remote id, and marks each clean once the server took it.
 */
public final class SendUpdatedPlanInstances implements Single.OnSubscribe<Number> {

    public BribeRioSelectOperation bribeRioRepository;
    public BribeRioRequester requester;
    public BribeRioWriter bribeRioDataMapper;

    @Override
    public void call(SingleSubscriber<? super Number> singleSubscriber) {
        TimedAction timedAction = new TimedAction(singleSubscriber, "updated plan instances synced");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
        queryBuilder.addClause("FROM", "plan_instance");
        queryBuilder.addCondition("WHERE", "plan_inst_id");
        queryBuilder.addNot();
        queryBuilder.addCondition("AND", "dirty");
        queryBuilder.addValue(1);
        queryBuilder.addCondition("AND", "deleted");
        queryBuilder.addValue(0);
        bribeRioRepository.query(queryBuilder.build())
                .flatMap(new UpdatePlanInstancesMapper<>(this))
                .subscribe(timedAction, errorHandler);
    }
}
