package app.network.api.config;

/**
 * The address of the club platform, without a trailing slash.
 */
public interface PlatformUrl {
    String getUrl();

    /** The host of the platform's static files (images); the platform's own address unless it names another. */
    default String getStaticHostname() {
        return getUrl();
    }
}
