/*
 * Returns the ContextModule's context field unchanged on each get(), without calling
 * getApplicationContext(), and throws if the field is null.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements javax.inject.Provider {
    private final ContextModule module;

    public ApplicationContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Context context = this.module.context;
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
