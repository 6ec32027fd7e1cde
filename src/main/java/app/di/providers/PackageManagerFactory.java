/*
 * Returns the PackageManager of the ContextModule's context, asked for anew on each get(). It
 * throws if the module's context is null or if the returned manager is null.
 */
package app.di.providers;

import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

public final class PackageManagerFactory implements javax.inject.Provider {
    private final ContextModule module;

    public PackageManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        PackageManager packageManager = this.module.context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Cannot return null from a non-@Nullable @Provides method");
        return packageManager;
    }
}
