package app.network.auth;

/**
 * Told when signing in or refreshing the session failed for good.
 */
public interface AuthEventListener {
    void onAuthEvent();
}
