package app.auth.session;

/**
 * Holder for the auth collaborators, filled in from outside.
 */
public final class AuthComponents {
    public CredentialsProvider credentialsProvider;
    public AcceptanceTestSettings testSettings;
    public AppInformationProvider appInfoProvider;
    public AnalyticsInterceptor analyticsInterceptor;
}
