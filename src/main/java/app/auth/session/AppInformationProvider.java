/*
 * Builds a new AppInformation on each call from a fixed build number, the application's package
 * name, the device model, the Android SDK level and the install id from an InstallIdStore created
 * with this provider.
 */
package app.auth.session;

import android.os.Build;

import app.install.InstallIdStore;
import app.network.api.config.AppInformation;
import app.network.api.config.AppInformationSource;
import app.settings.App;

import velrato.android.virtuagym.Virtuagym;

public final class AppInformationProvider implements AppInformationSource {

    public final InstallIdStore deviceInfo = new InstallIdStore();

    @Override
    public AppInformation getAppInformation() {
        Virtuagym application = (Virtuagym) App.application;
        // Fails at once with a plain NullPointerException while App.application is unset.
        if (application == null) {
            throw new NullPointerException();
        }
        return new AppInformation(
                String.valueOf(4300397),
                application.getPackageName(),
                Build.MODEL,
                String.valueOf(android.os.Build.VERSION.SDK_INT),
                deviceInfo.getInstallId()
        );
    }
}
