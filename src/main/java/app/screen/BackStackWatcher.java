/*
 * Detects a shrinking fragment back stack. attach pushes an empty entry and registers the watcher
 * as a listener. When the back-stack count falls, the watcher unregisters itself, clears attached
 * and emits on the shared RestSelectionEvents stream. detach removes the listener and pops the top
 * entry unconditionally.
 */
package app.screen;

import androidx.fragment.app.FragmentManager;

public class BackStackWatcher implements FragmentManager.OnBackStackChangedListener {

  public FragmentManager fragmentManager;

  public boolean attached;

  public int lastBackStackCount;

  public RestSelectionEvents backStackEvents = new RestSelectionEvents();

  public BackStackWatcher(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
    fragmentManager.getBackStackEntryCount();
  }

  public void detach() {
    fragmentManager.removeOnBackStackChangedListener(this);
    this.attached = false;
    //Pop off the entry added in {@link #attach()}.
    fragmentManager.popBackStackImmediate();
  }

  public boolean attach() {
    if (attached) return false;

    //Add a fake entry to the fragment manager, so we can later ask to pop it off.
    fragmentManager.beginTransaction()
        .addToBackStack(BackStackWatcher.class.getSimpleName())
        .commit();
    attached = true;
    fragmentManager.addOnBackStackChangedListener(this);
    return true;
  }

  /**
   * A count below the one seen at the previous change means an entry was popped; the count is
   * recorded on every change, so the next comparison uses it.
   */
  @Override public void onBackStackChanged() {
    int backStackCount = fragmentManager.getBackStackEntryCount();
    if (backStackCount < lastBackStackCount) {
      attached = false;
      fragmentManager.removeOnBackStackChangedListener(this);
      RestSelectionEvents.Companion.getEvents().onNext(null);
    }
    lastBackStackCount = backStackCount;
  }
}
