package app.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;
import u0.g.c.FirebaseApp;
import u0.g.c.t.f;
import u0.g.c.t.FirebaseRemoteConfig;
import u0.g.c.t.FirebaseRemoteConfigSettings;
import u0.g.c.t.RemoteConfigComponent;
import u0.g.c.t.n.ConfigGetParameterHandler;

import app.settings.Prefs;

public final class RemoteConfigManager {

    public FirebaseRemoteConfig remoteConfig;

    /**
     * Gets the remote config instance for the default Firebase app and applies default settings to
     * it.
     */
    public RemoteConfigManager() {
        FirebaseApp firebaseApp = FirebaseApp.b();
        firebaseApp.a();
        // Requires a default FirebaseApp to exist, otherwise construction cannot proceed.
        FirebaseRemoteConfig remoteConfig = firebaseApp.d_4.a(RemoteConfigComponent.class).b("firebase");
        Intrinsics.checkExpressionValueIsNotNull(remoteConfig, "FirebaseRemoteConfig.getInstance()");
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        Intrinsics.checkExpressionValueIsNotNull(firebaseRemoteConfigSettings, "FirebaseRemoteConfigSettings.Builder().build()");
        // Apply the default settings on the remote config executor
        t0.k(remoteConfig.b, new f(remoteConfig, firebaseRemoteConfigSettings));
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
        ConfigGetParameterHandler handler = remoteConfig.g;
        // Lookup order is activated value, then default value, then 0 when the key is missing from
        // both.
        Long activatedValue = ConfigGetParameterHandler.c(handler.a, "show_explore_tab");
        long showExploreTab;
        if (activatedValue != null) {
            showExploreTab = activatedValue;
        } else {
            Long defaultValue = ConfigGetParameterHandler.c(handler.b, "show_explore_tab");
            if (defaultValue != null) {
                showExploreTab = defaultValue;
            } else {
                ConfigGetParameterHandler.e("show_explore_tab", "Long");
                showExploreTab = 0L;
            }
        }
        // Any value other than 1, such as 0 or 2, disables the tab.
        return showExploreTab == 1L;
    }
}
