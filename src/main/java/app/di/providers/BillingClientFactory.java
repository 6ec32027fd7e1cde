package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import t1.v.c.i;
import u0.b.a.a.b.b_2;
import u0.g.a.e.k.k.t0;

/**
 * Factory for a billing builder bound to the module's activity.
 */
public final class BillingClientFactory implements r2.a.a {
    private final ActivityModule module;

    public BillingClientFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Each call builds a fresh builder for the module's activity, so callers never share one
        // instance.
        FragmentActivity fragmentActivity = this.module.activity;
        // The second argument is passed as null here, so the builder starts without that value
        // set.
        b_2 builder = new b_2(fragmentActivity, null);
        i.b(builder, "BillingClient.newBuilder(activity)");
        t0.w(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
