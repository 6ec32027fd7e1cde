/*
 * Looks up the WifiManager through the application context of the ContextModule's context, on each
 * get().
 */
package app.di.providers;

import android.net.wifi.WifiManager;

import dagger.internal.Preconditions;

public final class WifiManagerFactory implements javax.inject.Provider {
    private final ContextModule module;

    public WifiManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // "wifi" is the value of Context.WIFI_SERVICE; a null lookup result throws in the check
        // below.
        WifiManager wifiManager = (WifiManager) this.module.context.getApplicationContext().getSystemService("wifi");
        Preconditions.checkNotNull(wifiManager, "Cannot return null from a non-@Nullable @Provides method");
        return wifiManager;
    }
}
