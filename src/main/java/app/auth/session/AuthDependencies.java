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
}
