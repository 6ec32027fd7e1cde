/*
 * Supplies the app and device details that go with each server request.
 */
package app.network.api.config;

public interface AppInformationSource {
    AppInformation getAppInformation();
}
