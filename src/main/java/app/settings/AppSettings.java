package app.settings;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * App-wide settings of the devices screen: the names of the devices the user selected (kept in
 * the settings' preferences) and whether the paid device features are on.
 */
public final class AppSettings {

    private static final String SELECTED_DEVICES = "profile.selected_devices";

    private AppSettings() {
    }

    /** The names of the selected devices, in the order they were selected. */
    public static LinkedHashSet<String> getSelectedDevices() {
        Set<String> stored = App.settings.preferences.getStringSet(SELECTED_DEVICES, null);
        return stored == null ? new LinkedHashSet<>() : new LinkedHashSet<>(stored);
    }

    public static void setSelectedDevices(LinkedHashSet<String> selectedDevices) {
        App.settings.preferences.edit().putStringSet(SELECTED_DEVICES, new LinkedHashSet<>(selectedDevices)).apply();
    }

    /** Whether the paid (pro) features, devices among them, are on for this user. */
    public static boolean isEnabled() {
        return App.settings.isProUser();
    }
}
