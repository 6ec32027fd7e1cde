/*
 * Supplies the fragment's own Lifecycle rather than its activity's. It reads the FragmentHost's
 * fragment again on every get() instead of storing the Lifecycle.
 */
package app.di.providers;

import javax.inject.Provider;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class FragmentLifecycleFactory implements Provider {
  private final FragmentHost host;

  public FragmentLifecycleFactory(FragmentHost host) {
    this.host = host;
  }

  @Override
  public Object get() {
    Lifecycle lifecycle = this.host.fragment.getLifecycle();
    // Throws if getLifecycle() returned null, before the provider-style check runs.
    Intrinsics.checkNotNullExpressionValue(lifecycle, "fragment.lifecycle");
    Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
    return lifecycle;
  }
}
