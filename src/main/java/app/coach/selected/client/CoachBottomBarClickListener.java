/*
 * Click handler for the coach's selected-client bottom bar that opens the selected client through
 * the navigator held by the bar's presenter.
 */
package app.coach.selected.client;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientBottomBar;

import app.explore.events.AppNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class CoachBottomBarClickListener implements View.OnClickListener {
  public final CoachSelectedClientBottomBar $bar;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // The navigator is read at click time, not at construction, so it only has to be set on the
    // presenter before the first click.
    AppNavigator appNavigator = this.$bar.getPresenter().navigator;
    if (appNavigator != null) {
      AppNavigator.openSelectedClient(appNavigator, true, false, 2);
    } else {
      // An unset navigator ends in Kotlin's UninitializedPropertyAccessException, so the throw
      // after it is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      throw null;
    }
  }

  public CoachBottomBarClickListener(CoachSelectedClientBottomBar coachSelectedClientBottomBar) {
    this.$bar = coachSelectedClientBottomBar;
  }
}
