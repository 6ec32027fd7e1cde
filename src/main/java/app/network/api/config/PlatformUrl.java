package app.network.api.config;

/**
 * The address of the club platform, without a trailing slash.
 */
public interface PlatformUrl {
    String getUrl();
}
