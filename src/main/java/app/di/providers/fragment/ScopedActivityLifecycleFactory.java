/*
 * Supplies the Lifecycle of the FragmentActivityHolder's activity, not a fragment's. It reads the
 * Lifecycle from the activity again on each get().
 */
package app.di.providers.fragment;

import javax.inject.Provider;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class ScopedActivityLifecycleFactory implements Provider {
    private final FragmentActivityHolder holder;

    public ScopedActivityLifecycleFactory(FragmentActivityHolder fragmentActivityHolder) {
        this.holder = fragmentActivityHolder;
    }

    @Override
    public Object get() {
        Lifecycle lifecycle = this.holder.activity.getLifecycle();
        // Both checks throw if getLifecycle() returned null: the first names the expression, and
        // the second uses the provider-style message.
        Intrinsics.checkNotNullExpressionValue(lifecycle, "activity.lifecycle");
        Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycle;
    }
}
