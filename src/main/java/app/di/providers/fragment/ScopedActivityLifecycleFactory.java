package app.di.providers.fragment;

import androidx.lifecycle.Lifecycle;

import t1.v.c.i;
import u0.g.a.e.k.k.t0;

public final class ScopedActivityLifecycleFactory implements r2.a.a {
    private final FragmentActivityHolder holder;

    public ScopedActivityLifecycleFactory(FragmentActivityHolder fragmentActivityHolder) {
        this.holder = fragmentActivityHolder;
    }

    @Override
    public Object get() {
        // Activity lifecycle, not a fragment's, even though this class sits in the fragment
        // package.
        Lifecycle lifecycle = this.holder.activity.getLifecycle();
        i.b(lifecycle, "activity.lifecycle");
        t0.w(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycle;
    }
}
