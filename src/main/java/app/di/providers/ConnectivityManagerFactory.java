/*
 * Looks up the system ConnectivityManager through the application context of the ContextModule's
 * context, on each get().
 */
package app.di.providers;

import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

public final class ConnectivityManagerFactory implements javax.inject.Provider {
    private final ContextModule module;

    public ConnectivityManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null lookup result makes
        // the check below throw instead of returning null.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.module.context.getApplicationContext()
                .getSystemService("connectivity");
        Preconditions.checkNotNull(connectivityManager, "Cannot return null from a non-@Nullable @Provides method");
        return connectivityManager;
    }
}
