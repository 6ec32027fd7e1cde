/*
 * Supplies the current login credentials to code that signs requests.
 */
package app.network.api.config;

public interface CredentialsSource {
    Credentials getCredentials();
}
