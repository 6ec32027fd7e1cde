package app.di.providers;

import android.content.res.AssetManager;

import u0.g.a.e.k.k.t0;

public final class AssetManagerFactory implements r2.a.a {
    private final ContextModule module;

    public AssetManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // Assets are read from the module's context on each call, not cached.
        AssetManager assets = this.module.context.getAssets();
        t0.w(assets, "Cannot return null from a non-@Nullable @Provides method");
        return assets;
    }
}
