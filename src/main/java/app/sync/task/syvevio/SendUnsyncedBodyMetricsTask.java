/*
 * On subscribe it selects rows with a null remote id and saves each one through the use case. On
 * success it stores the id returned by the server on the local record. A response without a
 * readable id, or a client error, deletes the local record. Other errors become 0, so that
 * record's request does not error. The per-record singles are merged by executeMultipleRequests,
 * with timing and error handling as in the deleted-records task.
 */
package app.sync.task.syvevio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.error.ApiException;
import app.api.response.ApiResponse;
import app.data.http.ErrorResponse;
import app.syvevio.SyveVio;
import app.syvevio.dao.SyveVioDao;
import app.syvevio.dao.SyveVioSelectOperation;
import app.syvevio.dao.SyveVioTable;
import app.syvevio.storage.write.SyveVioDefinitionIdUpdate;
import app.model.sql.SqlQueryBuilder;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;
import syvevio.usecase.SyveVioUseCase;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * This class sends the body metrics that have no remote id yet
 * from the local repository to the remote server
 */
public class SendUnsyncedBodyMetricsTask implements Single.OnSubscribe {

    public SyveVioDao remoteRepository;
    public SyveVioUseCase bodyMetricsLocalRepository;
    public SyveVioSelectOperation bodyMetricsRepository;

    @Override
    public void call(Object o) {
        SingleSubscriber bodyMetrics = (SingleSubscriber) o;

        TimedAction finishAction = new TimedAction<>(bodyMetrics, "unsynced bodymetrics synced");
        Action1 errorHandler = new SyncErrorHandler(bodyMetrics);

        SqlQueryBuilder queryBuilder = CommonHelpers.newQueryBuilder();
        queryBuilder.appendList("FROM", new String[]{SyveVioTable.TABLE});
        queryBuilder.append("WHERE", SyveVioTable.REMOTE_ID);
        queryBuilder.isNull();
        bodyMetricsRepository.select(queryBuilder.build())
                .flatMap(new UnsyncedBodyMetricsSender())
                .subscribe(finishAction, errorHandler);

    }

    /**
     * This class is responsible for sending the unsynced bodymetrics to the
     * remote repository and updating the {@link SyveVio}'s afterwards
     */
    public class UnsyncedBodyMetricsSender implements Func1 {

        @Override
        public Object call(Object s) {

            // The select emits the matching rows as one list; an empty list passes an empty
            // request list on.
            List<SyveVio> bodyMetrics = (List<SyveVio>) s;

            List result = new ArrayList<>();

            for (int i = 0; i < bodyMetrics.size(); i++) {

                SyveVio syveVio = bodyMetrics.get(i);

                // Order matters: onErrorResumeNext sits after the id mapping, so it also catches
                // failures of the id update or of the local delete.
                result.add(bodyMetricsLocalRepository.saveSyveVio(syveVio)
                        .flatMap(new SyveVioIdMapper(syveVio))
                        .onErrorResumeNext(new UnsyncedBodyMetricsResponseMapper(syveVio))
                );
            }

            return bodyMetricsLocalRepository.executeMultipleRequests(result);
        }

        public class UnsyncedBodyMetricsResponseMapper implements Func1 {

            public SyveVio syveVio;

            public UnsyncedBodyMetricsResponseMapper(SyveVio syveVio) {
                this.syveVio = syveVio;
            }

            @Override
            public Object call(Object o) {
                ApiException exception = (ApiException) o;
                // A client error removes the record locally. Any other error keeps it with its
                // remote id still null, so the next run selects it again.
                if (exception.isClientError()) {
                    return remoteRepository.delete(syveVio);
                } else {
                    return Single.just(0);
                }
            }
        }

        public class SyveVioIdMapper implements Func1 {

            public SyveVio syveVio;


            public SyveVioIdMapper(SyveVio syveVio) {
                this.syveVio = syveVio;
            }

            @Override
            public Object call(Object o) {
                // The response is read through its ErrorResponse supertype, which carries the body
                // and the URL.
                ErrorResponse errResponse = (ApiResponse) o;
                Long id;

                try {
                    String responseBody = errResponse.body;
                    CommonUtils.logMessage("Request URL", errResponse.url);
                    CommonUtils.logMessage("Response JSON", responseBody);

                    // Expects a body such as {"result": {"id": 123}}, which gives an id of 123. A
                    // missing key or malformed JSON throws JSONException and leaves the id null.
                    JSONObject jsonResult = new JSONObject(responseBody).getJSONObject("result");
                    id = jsonResult.getLong("id");
                } catch (JSONException e) {
                    id = null;
                    CommonUtils.logThrowable(e);
                }

                // Without an id, the local record is deleted rather than left unsynced.
                if (id == null) {
                    return remoteRepository.delete(syveVio);
                } else {
                    return new SyveVioDefinitionIdUpdate(syveVio, id).toObservable();
                }
            }
        }
    }
}
