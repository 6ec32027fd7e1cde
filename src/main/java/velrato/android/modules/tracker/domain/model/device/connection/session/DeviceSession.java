// What a band's sync session needs from the phone: the settings, the package manager, the member's profile.
package velrato.android.modules.tracker.domain.model.device.connection.session;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import user.profile.UserProfile;

/** Built by the One band's service for each sync; the phone must have Bluetooth LE to sync. */
public class DeviceSession {
    public SharedPreferences sessionPrefs;
    public PackageManager packageManager;
    public UserProfile profile;

    /** Whether the phone can reach a band at all. */
    public boolean hasBluetoothLe() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
