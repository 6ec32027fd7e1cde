package app.device.registration.store;

import app.settings.App;
import notification.StringPair;

/**
 * The device's push registration, kept in the settings: the pending registration token (not yet
 * sent to the server) and the guid the server gave the registration.
 */
public class DeviceRegistrationStore {
    public static final String TOKEN = "device_registration_token";
    public static final String REMOTE_GUID = "device_registration_remote_guid";

    /**
     * The pending token as the title and the stored remote guid as the body; either may be null.
     */
    public StringPair getRegistration() {
        return new StringPair(App.settings.preferences.getString(TOKEN, null), App.settings.preferences.getString(REMOTE_GUID, null));
    }

    /**
     * Forgets the registration, so the device registers again on the next sync.
     */
    public void reset() {
        App.settings.preferences.edit().remove(TOKEN).remove(REMOTE_GUID).apply();
    }
}
