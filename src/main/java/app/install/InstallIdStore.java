package app.install;

import java.util.UUID;

import app.settings.App;

/**
 * The id of this installation of the app: made up once, at the first request, and kept in the
 * settings until the app's data is cleared.
 */
public final class InstallIdStore {
    public static final String KEY = "install.id";

    public synchronized String getInstallId() {
        String installId = App.settings.preferences.getString(KEY, null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            App.settings.setString(KEY, installId);
        }
        return installId;
    }
}
