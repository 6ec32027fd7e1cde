// Stand-in for the Go band SDK's connector (the SDK is not available): it keeps the band's settings
// and asks the app's band service to connect; no band is ever reached.
package app.android.devices.bluetooth.device.zallafen.sdk.device.go.connection;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import zallafen.go.device.ZallaFenGoCommandIntents;

public class ZallaFenGoConnector {

    public Context context;
    public ZallaFenGoCommandIntents commandIntents;
    public final ZallaFenGo zallaFenGo = new ZallaFenGo();

    /** Asks the band service to connect to the saved band; nothing happens when none is saved. */
    public void connect() {
        String macAddress = commandIntents.getSavedMacAddress();
        if (macAddress != null) {
            context.startService(commandIntents.connectIntent(macAddress));
        }
    }

    public boolean isCallNotificationEnabled() {
        return zallaFenGo.isCallNotificationEnabled() && hasCallPermissions();
    }

    public boolean isWhatsappNotificationEnabled() {
        return zallaFenGo.isWhatsappNotificationEnabled() && hasNotificationAccess();
    }

    /** Call notifications need the contacts and the phone state. */
    public boolean hasCallPermissions() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Message notifications need the app to be allowed to read notifications. */
    public boolean hasNotificationAccess() {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** The band's notification settings, kept in the preferences until the band is reached. */
    public static class ZallaFenGo {

        private static android.content.SharedPreferences preferences() {
            return app.settings.App.settings.preferences;
        }

        public boolean isCallNotificationEnabled() {
            return preferences().getBoolean("device.neo_health_go.call_notifications", false);
        }

        public void setCallNotificationEnabled(boolean enabled) {
            preferences().edit().putBoolean("device.neo_health_go.call_notifications", enabled).apply();
        }

        public boolean isWhatsappNotificationEnabled() {
            return preferences().getBoolean("device.neo_health_go.whatsapp_notifications", false);
        }

        public void setWhatsappNotificationEnabled(boolean enabled) {
            preferences().edit().putBoolean("device.neo_health_go.whatsapp_notifications", enabled).apply();
        }
    }
}
