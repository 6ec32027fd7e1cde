/*
 * Adds the bearer token to outgoing requests. The stored token is read through TokenAuthenticator,
 * which treats the store's "empty" marker as no token. When no token is stored, it signs in on the
 * calling thread before sending. A later 401 is handled by RefreshTokenAuthenticator.
 */
package app.network.client.interceptor;

import java.io.IOException;

import app.network.auth.TokenStore;
import app.network.client.auth.TokenAuthenticator;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request with the session's access token as a bearer token, signing in first when no
 * token is stored yet.
 */
public final class SignInInterceptor implements Interceptor {
    public final TokenStore tokenStore;
    public final TokenAuthenticator authenticator;

    public SignInInterceptor(TokenStore tokenStore, TokenAuthenticator authenticator) {
        this.tokenStore = tokenStore;
        this.authenticator = authenticator;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String accessToken = authenticator.getAccessToken();
        if (accessToken == null) {
            // signIn is synchronized, so concurrent first requests sign in one after another; each
            // one that found no token still signs in.
            accessToken = authenticator.signIn();
        }
        Request request = chain.request();
        // When signing in failed, the request goes out without Authorization, and
        // RefreshTokenAuthenticator then declines to retry its 401.
        if (accessToken != null) {
            request = request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
        }
        return chain.proceed(request);
    }
}
