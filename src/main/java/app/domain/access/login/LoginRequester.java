package app.domain.access.login;

import app.api.response.ApiResponse;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.server.ApiEndpoints;

import rx.Single;

/**
 * Sends the log-in and sign-up requests to the API domain that the endpoints give (live,
 * acceptance or test server).
 */
public final class LoginRequester {
    public ReadOnlyTestAccountInterceptor apiClient;
    public ApiEndpoints apiEndpoints;

    public Single<ApiResponse> login(String email, String password, String installId, String swapInstallId) {
        return apiClient.toObservable(new LoginRequest(apiEndpoints.getApiDomain(), email, password, installId, swapInstallId));
    }

    public Single<ApiResponse> signUp(String email, String password) {
        return apiClient.toObservable(new SignUpRequest(apiEndpoints.getApiDomain(), email, password));
    }
}
