/*
 * Click handler for the selected-client image that opens the selected client through the image
 * presenter's navigator, passing the same arguments as the bottom-bar handler.
 */
package app.coach.selected.client;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientImage;

import app.explore.events.AppNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class CoachImageClickListener implements View.OnClickListener {
  public final CoachSelectedClientImage $image;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // The navigator is looked up on every click, so it must be assigned on the presenter before
    // the first tap.
    AppNavigator appNavigator = this.$image.getPresenter().navigator;
    if (appNavigator != null) {
      AppNavigator.openSelectedClient(appNavigator, true, false, 2);
    } else {
      // A null navigator raises UninitializedPropertyAccessException instead of navigating.
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      throw null;
    }
  }

  public CoachImageClickListener(CoachSelectedClientImage coachSelectedClientImage) {
    this.$image = coachSelectedClientImage;
  }
}
