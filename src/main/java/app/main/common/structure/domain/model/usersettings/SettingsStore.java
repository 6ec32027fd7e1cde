package app.main.common.structure.domain.model.usersettings;

import app.settings.App;
import app.util.common.CommonHelpers;

/**
 * Where the member's account settings changed on this device are noted: a change stamps
 * "usersettings.lastmodified", so the next user settings sync sends the settings instead of
 * reading the server's.
 */
public class SettingsStore {

    public void markModified() {
        CommonHelpers.putLongPreference(App.settings.preferences, "usersettings.lastmodified", System.currentTimeMillis());
    }
}
