/*
 * Supplies the same ActivityModule activity as ActivityFactory, by the same path. It reads the
 * module's field on each get() and throws if that field is null.
 */
package app.di.providers;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class ActivityReferenceFactory implements Provider {
    private final ActivityModule module;

    public ActivityReferenceFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        FragmentActivity activity = this.module.activity;
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }
}
