/*
 * Animation listener that, when the animation ends, clears the selection flag on the
 * single-activity item the holder holds at that moment. Start and repeat events are ignored.
 */
package app.diary.adapter;

import android.view.animation.Animation;

import app.diary.timeline.SingleActivityItem;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionResetAnimationListener implements Animation.AnimationListener {
  public final SingleActivitiesDelegate.SingleActivitiesViewHolder holder;

  public SelectionResetAnimationListener(
      SingleActivitiesDelegate.SingleActivitiesViewHolder singleActivityViewHolder) {
    this.holder = singleActivityViewHolder;
  }

  /**
   * If the holder has no item by then, the animation callback throws
   * UninitializedPropertyAccessException instead of quietly skipping the reset.
   */
  public void onAnimationEnd(Animation animation) {
    SingleActivityItem singleActivityItem = this.holder.item;
    if (singleActivityItem != null) {
      singleActivityItem.isSelected = false;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("item");
      throw null;
    }
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationRepeat(Animation animation) {
  }
}
