package app.di.providers;

import android.net.ConnectivityManager;

import u0.g.a.e.k.k.t0;

public final class ConnectivityManagerFactory implements r2.a.a {
    private final ContextModule module;

    public ConnectivityManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // Resolved through the application context, so the service is not tied to an activity
        // context.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.module.context.getApplicationContext()
                .getSystemService("connectivity");
        t0.w(connectivityManager, "Cannot return null from a non-@Nullable @Provides method");
        return connectivityManager;
    }
}
