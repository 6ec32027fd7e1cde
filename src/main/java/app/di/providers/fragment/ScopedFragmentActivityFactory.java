/*
 * Returns the FragmentActivityHolder's activity on each get(), throwing if it is null. This is the
 * same value that FragmentActivityFactory and FragmentActivityReferenceFactory supply.
 */
package app.di.providers.fragment;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class ScopedFragmentActivityFactory implements Provider {
    private final FragmentActivityHolder holder;

    public ScopedFragmentActivityFactory(FragmentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
