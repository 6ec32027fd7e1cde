/*
 * Returns the activity that a FragmentScope captured from its fragment, read on each get().
 * FragmentScope already throws on null, so this check repeats that guarantee.
 */
package app.di.providers.fragment;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class ScopedActivityFactory implements Provider {
    private final FragmentScope scope;

    public ScopedActivityFactory(FragmentScope scope) {
        this.scope = scope;
    }

    @Override
    public Object get() {
        FragmentActivity fragmentActivity = this.scope.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
