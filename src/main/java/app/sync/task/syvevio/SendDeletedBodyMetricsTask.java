/*
 * On subscribe it selects rows marked deleted that have a remote id and sends one request per
 * record through the use case's API executor. After each response it deletes that record through
 * the DAO. The per-record singles are combined by executeMultipleRequests. The timed action
 * reports the elapsed milliseconds to the subscriber on success, and failures go to the sync error
 * handler.
 */
package app.sync.task.syvevio;

import java.util.ArrayList;
import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.dao.SyveVioDao;
import app.syvevio.dao.SyveVioSelectOperation;
import app.syvevio.dao.SyveVioTable;
import app.model.sql.SqlQueryBuilder;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.util.common.CommonHelpers;
import syvevio.request.SyveVioRequest;
import syvevio.usecase.SyveVioUseCase;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * This class sends the locally deleted body metrics to the remote server
 * and removes them from the local repository afterwards
 */
public class SendDeletedBodyMetricsTask implements Single.OnSubscribe {

    public SyveVioDao remoteRepository;
    public SyveVioUseCase bodyMetricsLocalRepository;
    public SyveVioSelectOperation deletedBodyMetricsRepository;

    @Override
    public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        TimedAction finishAction = new TimedAction<>(singleSubscriber, "deleted bodymetrics send");
        Action1 errorHandler = new SyncErrorHandler(singleSubscriber);
        SqlQueryBuilder queryBuilder = CommonHelpers.newQueryBuilder();
        queryBuilder.appendList("FROM", new String[]{SyveVioTable.TABLE});
        // Selects rows whose deleted column equals 1 and whose remote id is not null; records
        // without a remote id are left out.
        CommonHelpers.appendClause(queryBuilder, "WHERE", SyveVioTable.DELETED, 1);
        queryBuilder.append("AND", SyveVioTable.REMOTE_ID);
        queryBuilder.isNotNull();
        deletedBodyMetricsRepository.select(queryBuilder.build())
                .flatMap(new DeletedBodyMetricsSender())
                .subscribe(finishAction, errorHandler);
    }

    public class DeletedBodyMetricsSender implements Func1 {

        @Override
        public Object call(Object s) {
            List<SyveVio> bodyMetrics = (List<SyveVio>) s;
            List result = new ArrayList<>();
            for (int i = 0; i < bodyMetrics.size(); i++) {
                SyveVio bm = bodyMetrics.get(i);
                // Each local delete is chained to its own response, so a record is removed locally
                // only after its request succeeds; a failed request skips its delete.
                result.add(bodyMetricsLocalRepository.apiExecutor.execute(new SyveVioRequest(bm)).flatMap(new DeleteResponseHandler(bm)));
            }

            return bodyMetricsLocalRepository.executeMultipleRequests(result);
        }

        public class DeleteResponseHandler implements Func1 {

            public SyveVio syveVio;

            public DeleteResponseHandler(SyveVio syveVio) {

                this.syveVio = syveVio;
            }

            @Override
            public Object call(Object apiResponse) {
                return remoteRepository.delete(syveVio);
            }
        }
    }
}
