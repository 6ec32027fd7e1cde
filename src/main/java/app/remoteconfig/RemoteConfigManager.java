package app.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.settings.Prefs;

public final class RemoteConfigManager {

    public FirebaseRemoteConfig remoteConfig;

    /**
     * Gets the remote config instance for the default Firebase app and applies default settings to
     * it.
     */
    public RemoteConfigManager() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(remoteConfig, "FirebaseRemoteConfig.getInstance()");
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = settingsBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(firebaseRemoteConfigSettings, "FirebaseRemoteConfigSettings.Builder().build()");
        // Apply the default settings on the remote config executor
        remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        this.remoteConfig = remoteConfig;
    }

    /**
     * Debug builds always show the tab; otherwise the remote value must be exactly 1.
     */
    public final boolean isExploreTabEnabled() {
        if (Prefs.debugBuild) {
            return true;
        }
        // Read the value from the activated config, falling back to the defaults
        // Lookup order is activated value, then default value, then 0 when the key is missing from
        // both.
        long showExploreTab = remoteConfig.getLong("show_explore_tab");
        // Any value other than 1, such as 0 or 2, disables the tab.
        return showExploreTab == 1L;
    }
}
