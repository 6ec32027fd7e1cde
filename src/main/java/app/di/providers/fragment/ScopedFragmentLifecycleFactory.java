package app.di.providers.fragment;

import androidx.lifecycle.Lifecycle;

import t1.v.c.i;
import u0.g.a.e.k.k.t0;

public final class ScopedFragmentLifecycleFactory implements r2.a.a {
  private final FragmentScope scope;

  public ScopedFragmentLifecycleFactory(FragmentScope scope) {
    this.scope = scope;
  }

  @Override
  public Object get() {
    // Tied to the scope's fragment lifecycle and not to the activity's.
    Lifecycle lifecycle = this.scope.fragment.getLifecycle();
    i.b(lifecycle, "fragment.lifecycle");
    t0.w(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
    return lifecycle;
  }
}
