package app.di.providers.fragment;

import androidx.fragment.app.FragmentActivity;

import u0.g.a.e.k.k.t0;

public final class ScopedFragmentActivityFactory implements r2.a.a {
    private final FragmentActivityHolder holder;

    public ScopedFragmentActivityFactory(FragmentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        // Returns the holder's activity, the same object that the other holder factories return.
        FragmentActivity fragmentActivity = this.holder.activity;
        t0.w(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
