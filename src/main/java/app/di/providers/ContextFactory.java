package app.di.providers;

import android.content.Context;

import u0.g.a.e.k.k.t0;

public final class ContextFactory implements r2.a.a {
    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Same context instance as ApplicationContextFactory; neither calls getApplicationContext.
        Context context = this.module.context;
        t0.w(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
