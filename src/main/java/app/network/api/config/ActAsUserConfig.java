package app.network.api.config;

/**
 * Whether the API calls act on behalf of another user (a developer setting), and which one.
 */
public interface ActAsUserConfig {
    boolean isActAsUserEnabled();

    long getUserId();
}
