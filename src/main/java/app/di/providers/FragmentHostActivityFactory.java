package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import u0.g.a.e.k.k.t0;

public final class FragmentHostActivityFactory implements r2.a.a {
  private final FragmentHost host;

  public FragmentHostActivityFactory(FragmentHost host) {
    this.host = host;
  }

  @Override
  public Object get() {
    // Returns the activity captured when the host was built, even if the fragment later detaches.
    FragmentActivity fragmentActivity = this.host.activity;
    t0.w(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
    return fragmentActivity;
  }
}
