package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import u0.g.a.e.k.k.t0;

/**
 * Gives the module's activity under a second binding; it returns the same object as
 * ActivityFactory.
 */
public final class ActivityReferenceFactory implements r2.a.a {
    private final ActivityModule module;

    public ActivityReferenceFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        FragmentActivity activity = this.module.activity;
        t0.w(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }
}
