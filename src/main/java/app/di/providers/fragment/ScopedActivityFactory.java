package app.di.providers.fragment;

import androidx.fragment.app.FragmentActivity;

import u0.g.a.e.k.k.t0;

public final class ScopedActivityFactory implements r2.a.a {
    private final FragmentScope scope;

    public ScopedActivityFactory(FragmentScope scope) {
        this.scope = scope;
    }

    @Override
    public Object get() {
        // Activity captured when the scope was built, shared by every call.
        FragmentActivity fragmentActivity = this.scope.activity;
        t0.w(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
