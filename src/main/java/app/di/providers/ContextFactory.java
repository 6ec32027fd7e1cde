/*
 * Returns the ContextModule's context field on each get() and throws if it is null. It reads the
 * same field as ApplicationContextFactory.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextFactory implements javax.inject.Provider {
    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Context context = this.module.context;
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
