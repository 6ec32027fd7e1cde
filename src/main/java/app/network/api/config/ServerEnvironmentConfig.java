package app.network.api.config;

/**
 * Which server the app talks to: the live one unless a developer chose acceptance or test.
 */
public interface ServerEnvironmentConfig {
    boolean useAcceptance();

    boolean useTest();
}
