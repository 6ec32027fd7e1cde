package app.di.providers.fragment;

import androidx.fragment.app.FragmentActivity;

import u0.g.a.e.k.k.t0;

public final class FragmentActivityReferenceFactory implements r2.a.a {
    private final FragmentActivityHolder holder;

    public FragmentActivityReferenceFactory(FragmentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        // Same instance as FragmentActivityFactory returns, under a separate binding.
        FragmentActivity fragmentActivity = this.holder.activity;
        t0.w(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
