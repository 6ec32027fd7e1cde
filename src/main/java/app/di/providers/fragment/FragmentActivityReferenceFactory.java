/*
 * Supplies the same FragmentActivityHolder activity as FragmentActivityFactory. It reads the field
 * on each get() and checks it for null before returning it.
 */
package app.di.providers.fragment;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class FragmentActivityReferenceFactory implements Provider {
    private final FragmentActivityHolder holder;

    public FragmentActivityReferenceFactory(FragmentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
