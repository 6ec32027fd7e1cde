package app.di.providers;

import androidx.lifecycle.Lifecycle;

import t1.v.c.i;
import u0.g.a.e.k.k.t0;

public final class FragmentLifecycleFactory implements r2.a.a {
  private final FragmentHost host;

  public FragmentLifecycleFactory(FragmentHost host) {
    this.host = host;
  }

  @Override
  public Object get() {
    // Fragment lifecycle, which may end before the activity's lifecycle does.
    Lifecycle lifecycle = this.host.fragment.getLifecycle();
    i.b(lifecycle, "fragment.lifecycle");
    t0.w(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
    return lifecycle;
  }
}
