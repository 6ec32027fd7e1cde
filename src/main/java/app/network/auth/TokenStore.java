package app.network.auth;

/**
 * Keeps the session's access and refresh tokens.
 */
public interface TokenStore {
    String getAccessToken();

    void saveAccessToken(String newAccessToken);

    String getRefreshToken();

    void saveRefreshToken(String newRefreshToken);
}
