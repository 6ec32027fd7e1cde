package app.di.providers;

import androidx.lifecycle.Lifecycle;

import t1.v.c.i;
import u0.g.a.e.k.k.t0;

public final class ActivityLifecycleFactory implements r2.a.a {
    private final ActivityModule module;

    public ActivityLifecycleFactory(ActivityModule activityModule) {
        this.module = activityModule;
    }

    @Override
    public Object get() {
        // The lifecycle belongs to the module's activity, so observers follow that activity and
        // not any fragment.
        Lifecycle lifecycle = this.module.activity.getLifecycle();
        i.b(lifecycle, "activity.lifecycle");
        t0.w(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycle;
    }
}
