package app.di.providers;

import android.net.wifi.WifiManager;

import u0.g.a.e.k.k.t0;

public final class WifiManagerFactory implements r2.a.a {
    private final ContextModule module;

    public WifiManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // Read from the application context so the manager is not bound to a short-lived context.
        WifiManager wifiManager = (WifiManager) this.module.context.getApplicationContext().getSystemService("wifi");
        t0.w(wifiManager, "Cannot return null from a non-@Nullable @Provides method");
        return wifiManager;
    }
}
