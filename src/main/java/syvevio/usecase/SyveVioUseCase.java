/*
 * Works with the syvevio endpoints. fetchBodyMetrics runs requestSync and hands the raw response
 * to syveVioSync's ResponseProcessor, which turns it into a BodyMetricsResult. saveSyveVio maps an
 * entry to JSON through syveVioStore and sends it. Both requests go through the inherited
 * apiExecutor.
 */
package syvevio.usecase;

import app.api.requester.ActivityMultiRequester;
import app.api.response.ApiResponse;
import app.syvevio.SyveVio;
import app.syvevio.SyveVioMapper;
import syvevio.json.SyveVioJson;
import syvevio.request.SyveVioPostRequest;
import syvevio.request.SyveVioSyncRequest;
import syvevio.usecase.result.BodyMetricsResult;
import app.sync.task.syvevio.SyveVioSyncTask;

import rx.Single;

public class SyveVioUseCase extends ActivityMultiRequester {
    public SyveVioMapper syveVioStore;
    public SyveVioSyncTask syveVioSync;

    public Single<BodyMetricsResult> fetchBodyMetrics() {
        Single<ApiResponse> responseObservable = this.requestSync();

        return responseObservable
                .flatMap(this.syveVioSync.new ResponseProcessor());
    }

    public Single<ApiResponse> requestSync() {
        SyveVioSyncRequest syncRequest = new SyveVioSyncRequest();

        return apiExecutor.execute(syncRequest);
    }

    public Single<ApiResponse> saveSyveVio(SyveVio syveVio) {
        SyveVioJson syveVioJson = this.syveVioStore.map(syveVio);
        SyveVioPostRequest request = new SyveVioPostRequest(syveVioJson);

        // The raw ApiResponse is returned without inspection, and callers decide what a failure
        // means.
        return apiExecutor.execute(request);
    }
}
