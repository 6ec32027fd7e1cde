package app.network.client.auth;

import java.io.IOException;

import app.network.api.config.Credentials;
import app.network.auth.AuthEventListener;
import app.network.auth.TokenStore;
import app.network.client.ApiConfig;

import retrofit2.Response;

/**
 * Gets the services API session: signs in with the user's credentials, or refreshes the tokens
 * with the stored refresh token, and stores the tokens it gets. Both calls go through the plain
 * Retrofit of the config. When neither gives a token the listener is told.
 */
public final class TokenAuthenticator {

    /** The token store's answer when it holds no token. */
    public static final String NO_TOKEN = "empty";

    public final AuthEventListener authFailedListener;
    public final TokenStore tokenStore;
    public final Credentials credentials;
    public final ApiConfig apiConfig;

    public TokenAuthenticator(AuthEventListener authFailedListener, TokenStore tokenStore, Credentials credentials, ApiConfig apiConfig) {
        this.authFailedListener = authFailedListener;
        this.tokenStore = tokenStore;
        this.credentials = credentials;
        this.apiConfig = apiConfig;
    }

    private AuthApi authApi() {
        return apiConfig.getPlainRetrofit().create(AuthApi.class);
    }

    /**
     * Signs in with the credentials and stores the new tokens.
     *
     * @return the new access token, or null when signing in failed
     */
    public synchronized String signIn() {
        AuthApi.SignInRequest request = new AuthApi.SignInRequest();
        request.username = credentials.getUsername();
        request.password = credentials.getPassword();
        request.facebookToken = credentials.getFacebookToken();
        request.facebookTokenExpiresAt = credentials.getFacebookTokenExpiresAt();
        request.clubGroupId = credentials.getClubGroupId();
        try {
            String accessToken = store(authApi().signIn(request).execute());
            if (accessToken == null) {
                authFailedListener.onAuthEvent();
            }
            return accessToken;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Exchanges the stored refresh token for new tokens; signs in again when there is no refresh
     * token or the server refuses it.
     *
     * @return the new access token, or null when the session could not be renewed
     */
    public synchronized String refreshToken() {
        String refreshToken = tokenStore.getRefreshToken();
        if (refreshToken != null && !NO_TOKEN.equals(refreshToken)) {
            AuthApi.RefreshRequest request = new AuthApi.RefreshRequest();
            request.refreshToken = refreshToken;
            try {
                String accessToken = store(authApi().refresh(request).execute());
                if (accessToken != null) {
                    return accessToken;
                }
            } catch (IOException e) {
                return null;
            }
        }
        return signIn();
    }

    /**
     * The stored access token, or null when none is stored.
     */
    public String getAccessToken() {
        String accessToken = tokenStore.getAccessToken();
        return accessToken == null || NO_TOKEN.equals(accessToken) ? null : accessToken;
    }

    private String store(Response<AuthApi.AuthTokens> response) {
        AuthApi.AuthTokens tokens = response.body();
        if (!response.isSuccessful() || tokens == null || tokens.accessToken == null) {
            return null;
        }
        tokenStore.saveAccessToken(tokens.accessToken);
        if (tokens.refreshToken != null) {
            tokenStore.saveRefreshToken(tokens.refreshToken);
        }
        return tokens.accessToken;
    }
}
