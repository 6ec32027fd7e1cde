/*
 * Runs API requests as Rx Singles and refuses writing requests locally while a test-account club
 * is set. toObservable checks the method: under a test account, a PUT, POST or DELETE gets a
 * logged ApiResponse with code 499 and an ApiException without reaching the network. Every other
 * request goes to the base call. Network results come back through ReadOnlyInterceptorCallback,
 * which turns each response or I/O failure into an ApiResponse for the subscriber.
 * responseRecorder and resourceRetriever must be set before the first request.
 */
package app.auth.session;

import java.io.IOException;

import app.network.request.ApiRequest;
import app.network.request.AsyncHttpCall;
import app.api.error.ApiException;
import app.api.error.RequestLogger;
import app.api.response.ApiResponse;
import app.res.color.StringRes;
import app.resources.ResourceProvider;
import app.settings.App;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import rx.Single;
import rx.SingleSubscriber;

public class ReadOnlyTestAccountInterceptor extends AsyncHttpCall<ApiResponse> {

    public RequestLogger responseRecorder;
    public ResourceProvider resourceRetriever;

    @Override
    public Single<ApiResponse> toObservable(ApiRequest apiRequest) {

        // Test accounts may only read, so writing requests are answered locally with an error
        if (App.settings.hasTestAccountClub() && apiRequest.build().method().matches("PUT|POST|DELETE")) {
            Request request = apiRequest.build();
            // The body is empty, and the host comes from the built request URL so the log shows
            // where the call was aimed.
            ApiResponse apiResponse = new ApiResponse(499, resourceRetriever.getString(StringRes.apple_test_account_action_unsupported_action),
                    "", request.method(), request.url().host());
            responseRecorder.logResponse(apiResponse);
            return Single.error(new ApiException(apiResponse));
        } else {
            return super.toObservable(apiRequest);
        }
    }

    /** Runs the request: the answer as an ApiResponse, or an ApiException. */
    public Single<ApiResponse> execute(ApiRequest apiRequest) {
        return toObservable(apiRequest);
    }

    public Single<ApiResponse> executeApiRequest(ApiRequest apiRequest) {
        return toObservable(apiRequest);
    }

    @Override
    public ResponseCallback createCallback(SingleSubscriber<? super ApiResponse> downstream) {
        return new ReadOnlyInterceptorCallback(downstream);
    }

    public class ReadOnlyInterceptorCallback extends ResponseCallback {

        public SingleSubscriber<? super ApiResponse> downstream;

        /**
         * Keeps its own reference to the subscriber so that both overrides report to it directly.
         */
        public ReadOnlyInterceptorCallback(SingleSubscriber<? super ApiResponse> downstream) {
            super(downstream);
            this.downstream = downstream;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            // The body is read fully into a string before it is closed on the next line, so it
            // cannot be read again afterwards.
            ApiResponse apiResponse = new ApiResponse(response.code(), response.message(), response.body().string(),
                    response.request().method(), response.request().url().host());
            response.body().close();

            // Note the branches: responses for which isError() is true go to onSuccess, all
            // others are logged and sent to onError wrapped in an ApiException.
            if (apiResponse.isError()) {
                downstream.onSuccess(apiResponse);
            } else {
                responseRecorder.logResponse(apiResponse);
                downstream.onError(new ApiException(apiResponse));
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The base failure handling runs first; then a 599 timeout response is logged and sent
            // to the subscriber as an ApiException.
            super.onFailure(call, e);

            ApiResponse apiResponse = new ApiResponse(599, resourceRetriever.getString(StringRes.error_server_timeout),
                    "", call.request().method(), call.request().url().host());
            responseRecorder.logResponse(apiResponse);
            downstream.onError(new ApiException(apiResponse));
        }


    }
}
