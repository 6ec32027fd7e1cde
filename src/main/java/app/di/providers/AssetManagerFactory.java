/*
 * Supplies the AssetManager of the ContextModule's context, fetched with getAssets() on each
 * get(). A null context fails on the call itself; a null result fails in the check below.
 */
package app.di.providers;

import android.content.res.AssetManager;

import dagger.internal.Preconditions;

public final class AssetManagerFactory implements javax.inject.Provider {
    private final ContextModule module;

    public AssetManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        AssetManager assets = this.module.context.getAssets();
        Preconditions.checkNotNull(assets, "Cannot return null from a non-@Nullable @Provides method");
        return assets;
    }
}
