package app.domain.access.join.requester;

import app.api.error.RequestLogger;
import app.api.response.ApiResponse;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.network.request.ApiRequest;

import rx.Observable;
import rx.Single;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

/**
 * Sends the club member requests (joining a club, changing a membership) through the app's HTTP
 * client.
 */
public final class ClubMemberRequester {
    public ApiClient apiClient;

    /** With the app's client: test-account writes refused, answers logged. */
    public ClubMemberRequester() {
        this(appClient());
    }

    private static ReadOnlyTestAccountInterceptor appClient() {
        ReadOnlyTestAccountInterceptor call = new ReadOnlyTestAccountInterceptor();
        call.resourceRetriever = AppComponents.getAppComponent().resourceProvider();
        call.responseRecorder = new RequestLogger();
        return call;
    }

    public ClubMemberRequester(ReadOnlyTestAccountInterceptor call) {
        this.apiClient = new ApiClient(call);
    }

    /** Runs a request; the answer, or an ApiException for an error status, comes once. */
    public static final class ApiClient {
        public final ReadOnlyTestAccountInterceptor call;

        public ApiClient(ReadOnlyTestAccountInterceptor call) {
            this.call = call;
        }

        public Single<ApiResponse> execute(ApiRequest request) {
            return call.toObservable(request);
        }

        public Observable<ApiResponse> executeApiRequest(ApiRequest request) {
            return execute(request).toObservable();
        }
    }
}
