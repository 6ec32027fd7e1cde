package app.di.providers;

import android.content.pm.PackageManager;

import u0.g.a.e.k.k.t0;

public final class PackageManagerFactory implements r2.a.a {
    private final ContextModule module;

    public PackageManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // Looked up anew on every call from the module's context.
        PackageManager packageManager = this.module.context.getPackageManager();
        t0.w(packageManager, "Cannot return null from a non-@Nullable @Provides method");
        return packageManager;
    }
}
