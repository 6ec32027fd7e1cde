/*
 * Supplies the Lifecycle of the ActivityModule's activity. It asks the activity for it on each
 * get() instead of storing it, so each call reflects the activity's current Lifecycle object.
 */
package app.di.providers;

import javax.inject.Provider;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class ActivityLifecycleFactory implements Provider {
    private final ActivityModule module;

    public ActivityLifecycleFactory(ActivityModule activityModule) {
        this.module = activityModule;
    }

    @Override
    public Object get() {
        Lifecycle lifecycle = this.module.activity.getLifecycle();
        // Both checks throw if getLifecycle() returned null; the second one carries the
        // provider-style message.
        Intrinsics.checkNotNullExpressionValue(lifecycle, "activity.lifecycle");
        Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycle;
    }
}
