/*
 * An immutable holder of the app and device details, set once through the constructor and read
 * through its fields or getters. Nothing here checks the values, so a null argument stays null.
 */
package app.network.api.config;

/**
 * What the app tells the server about itself with every request.
 */
public final class AppInformation {
    public final String appVersion;
    public final String packageName;
    public final String deviceModel;
    public final String osVersion;
    public final String installId;

    /**
     * All five parameters are strings stored in the order given, so two swapped arguments at a
     * call site still compile.
     */
    public AppInformation(String appVersion, String packageName, String deviceModel, String osVersion, String installId) {
        this.appVersion = appVersion;
        this.packageName = packageName;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.installId = installId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getInstallId() {
        return installId;
    }
}
