package app.di.providers.fragment;

import androidx.fragment.app.FragmentActivity;

import t1.v.c.i;
import u0.b.a.a.b.b_2;
import u0.g.a.e.k.k.t0;

public final class FragmentBillingClientFactory implements r2.a.a {
    private final FragmentActivityHolder holder;

    public FragmentBillingClientFactory(FragmentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        // A new builder is made on every call from the holder's activity, with the second argument
        // null.
        b_2 builder = new b_2(fragmentActivity, null);
        i.b(builder, "BillingClient.newBuilder(activity)");
        t0.w(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
