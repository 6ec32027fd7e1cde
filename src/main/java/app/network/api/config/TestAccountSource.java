package app.network.api.config;

/**
 * A test account may only read: its club, and the message shown when a change is refused.
 */
public interface TestAccountSource {
    boolean isTestAccountEnabled();

    long getTestAccountClubId();

    String getErrorMessage();
}
