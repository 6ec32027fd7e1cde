/*
 * Supplies the Lifecycle of the fragment held in a FragmentScope, read on each get(). It follows
 * the fragment rather than its host activity.
 */
package app.di.providers.fragment;

import javax.inject.Provider;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class ScopedFragmentLifecycleFactory implements Provider {
  private final FragmentScope scope;

  public ScopedFragmentLifecycleFactory(FragmentScope scope) {
    this.scope = scope;
  }

  @Override
  public Object get() {
    Lifecycle lifecycle = this.scope.fragment.getLifecycle();
    // Throws if getLifecycle() returned null, before the provider-style check runs.
    Intrinsics.checkNotNullExpressionValue(lifecycle, "fragment.lifecycle");
    Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
    return lifecycle;
  }
}
