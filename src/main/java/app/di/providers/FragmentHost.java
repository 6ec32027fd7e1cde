/*
 * Captures a fragment and its host activity at construction, so providers can read both as final
 * fields.
 */
package app.di.providers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentHost {
  public final FragmentActivity activity;
  public final Fragment fragment;

  public FragmentHost(Fragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    this.fragment = fragment;
    // getActivity() is null when the fragment is not attached; construction then throws a
    // NullPointerException.
    FragmentActivity activity = fragment.getActivity();
    if (activity != null) {
      this.activity = activity;
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }
}
