package app.auth.session;

import app.server.ApiEndpoints;

/**
 * Holder for everything the auth setup needs, including act-as-user and test-account settings.
 */
public final class AuthDependencies {
    public ApiEndpoints sessionStore;
    public CredentialsProvider credentialsProvider;
    public ActAsUserSettings actAsUser;
    public TestAccountConfig testAccountConfig;
    public AcceptanceTestSettings testSettings;
    public AppInformationProvider appInfoProvider;
    public AnalyticsInterceptor analyticsInterceptor;

    public ApiEndpoints getPlatformUrl() {
        return sessionStore;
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
