/*
 * Holds what the monolith client is built from: endpoints, credentials, act-as-user and
 * test-account settings, environment settings, app information and the pre-request analytics hook.
 * The fields are assigned from outside, and the getters return them unchanged, null until they are
 * set.
 */
package app.auth.session;

import app.network.api.config.PlatformUrl;
import app.server.ApiEndpoints;

public final class AuthDependencies {
    public ApiEndpoints sessionStore;
    public CredentialsProvider credentialsProvider;
    public ActAsUserSettings actAsUser;
    public TestAccountConfig testAccountConfig;
    public AcceptanceTestSettings testSettings;
    public AppInformationProvider appInfoProvider;
    public AnalyticsInterceptor analyticsInterceptor;

    /**
     * The club platform's address: the API domain of the chosen server environment.
     */
    public PlatformUrl getPlatformUrl() {
        // Each call returns a new PlatformUrl whose getUrl asks sessionStore each time instead of
        // capturing the domain now, so sessionStore must be set before getUrl runs.
        return new PlatformUrl() {
            @Override
            public String getUrl() {
                return sessionStore.getApiDomain();
            }
        };
    }

    public CredentialsProvider getUserCredentialsProvider() {
        return credentialsProvider;
    }

    public ActAsUserSettings getActAsUserProvider() {
        return actAsUser;
    }

    public TestAccountConfig getTestAccountProvider() {
        return testAccountConfig;
    }

    public AcceptanceTestSettings getCertificateTransparencyProvider() {
        return testSettings;
    }

    public AppInformationProvider getAppInformationProvider() {
        return appInfoProvider;
    }

    public AnalyticsInterceptor getRunBeforeEachApiRequest() {
        return analyticsInterceptor;
    }
}
