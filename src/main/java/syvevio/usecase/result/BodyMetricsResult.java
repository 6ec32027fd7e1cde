// The answer of a body metric download: the values the server sent and the response they came in.
package syvevio.usecase.result;

import java.util.List;

import app.api.response.ApiResponse;
import app.syvevio.SyveVio;

/**
 * The body metrics of one sync download (SyveVioUseCase.fetchBodyMetrics): those the server
 * removed (isSynced) and those to store; the response gives the server's time of the download.
 */
public final class BodyMetricsResult {

    public final List<SyveVio> bodyMetrics;
    public final ApiResponse response;

    public BodyMetricsResult(List<SyveVio> bodyMetrics, ApiResponse response) {
        this.bodyMetrics = bodyMetrics;
        this.response = response;
    }
}
