/*
 * Returns the activity from a FragmentActivityHolder on each get(). The holder rejects a null
 * activity when it is constructed, so the check here matches that guarantee.
 */
package app.di.providers.fragment;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class FragmentActivityFactory implements Provider {
    private final FragmentActivityHolder holder;

    public FragmentActivityFactory(FragmentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
