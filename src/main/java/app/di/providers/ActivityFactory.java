package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import u0.g.a.e.k.k.t0;

/**
 * Hands out the activity held by the module, unchanged on every call.
 */
public final class ActivityFactory implements r2.a.a {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // The same activity instance is returned on every call.
        FragmentActivity activity = this.module.activity;
        t0.w(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }
}
