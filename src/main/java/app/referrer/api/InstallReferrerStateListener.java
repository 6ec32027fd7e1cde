/*
 * Callback pair that reports the setup result code and a later disconnection of the service.
 */
package app.referrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
