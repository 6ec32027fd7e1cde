/*
 * Plain holder of the providers the microservices client is built from; the fields are assigned
 * from outside, and each getter returns its field unchanged, so it yields null until that field is
 * set.
 */
package app.auth.session;

public final class AuthComponents {
    public CredentialsProvider credentialsProvider;
    public AcceptanceTestSettings testSettings;
    public AppInformationProvider appInfoProvider;
    public AnalyticsInterceptor analyticsInterceptor;

    public CredentialsProvider getUserCredentialsProvider() {
        return credentialsProvider;
    }

    /**
     * Returns the acceptance and test environment settings.
     */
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
