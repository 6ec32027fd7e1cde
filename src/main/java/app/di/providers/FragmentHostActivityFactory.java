/*
 * Returns the activity captured by a FragmentHost on each get(). FragmentHost already throws on a
 * null activity, so the check here repeats that guarantee.
 */
package app.di.providers;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class FragmentHostActivityFactory implements Provider {
  private final FragmentHost host;

  public FragmentHostActivityFactory(FragmentHost host) {
    this.host = host;
  }

  @Override
  public Object get() {
    FragmentActivity fragmentActivity = this.host.activity;
    Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
    return fragmentActivity;
  }
}
