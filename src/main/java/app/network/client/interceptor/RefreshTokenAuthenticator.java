package app.network.client.interceptor;

import app.network.auth.TokenStore;
import app.network.client.auth.TokenAuthenticator;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 by renewing the session (refresh token, else a new sign-in) and repeating the
 * request with the new access token. Gives up when the request already carried the newest token
 * or the session can't be renewed.
 */
public final class RefreshTokenAuthenticator implements Authenticator {
    public final TokenStore tokenStore;
    public final TokenAuthenticator authenticator;

    public RefreshTokenAuthenticator(TokenStore tokenStore, TokenAuthenticator authenticator) {
        this.tokenStore = tokenStore;
        this.authenticator = authenticator;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        if (priorResponseCount(response) >= 2) {
            return null;
        }
        String sentToken = response.request().header("Authorization");
        if (sentToken == null || !sentToken.startsWith("Bearer ")) {
            // Only a session token can be renewed; a refused password stays refused.
            return null;
        }
        String accessToken;
        synchronized (authenticator) {
            String storedToken = authenticator.getAccessToken();
            if (storedToken != null && !("Bearer " + storedToken).equals(sentToken)) {
                // Another request renewed the session meanwhile.
                accessToken = storedToken;
            } else {
                accessToken = authenticator.refreshToken();
            }
        }
        if (accessToken == null) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", "Bearer " + accessToken).build();
    }

    private static int priorResponseCount(Response response) {
        int count = 0;
        for (Response prior = response.priorResponse(); prior != null; prior = prior.priorResponse()) {
            count++;
        }
        return count;
    }
}
