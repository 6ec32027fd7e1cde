/*
 * Hands out the activity held by an ActivityModule as a javax.inject.Provider. Each get() reads
 * the module's field again and throws if it is null.
 */
package app.di.providers;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class ActivityFactory implements Provider {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        FragmentActivity activity = this.module.activity;
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }
}
