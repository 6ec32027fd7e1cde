package app.di.providers;

import android.content.Context;

import u0.g.a.e.k.k.t0;

public final class ApplicationContextFactory implements r2.a.a {
    private final ContextModule module;

    public ApplicationContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Returns whatever context the module was built with, which may be an activity and not the
        // application context.
        Context context = this.module.context;
        t0.w(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
