/*
 * Animation listener for a single-activities row that acts only when the animation ends. It then
 * hides the ripple image and detaches any animation left on the row's root view.
 */
package app.diary.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class RippleHideAnimationListener implements Animation.AnimationListener {
  public final SingleActivitiesDelegate.SingleActivitiesViewHolder holder;

  public RippleHideAnimationListener(
      SingleActivitiesDelegate.SingleActivitiesViewHolder singleActivityViewHolder) {
    this.holder = singleActivityViewHolder;
  }

  public void onAnimationEnd(Animation animation) {
    View view = this.holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    ImageView imageView = (ImageView) view.findViewById(ViewIds.ripple_view);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.ripple_view");
    Intrinsics.checkParameterIsNotNull(imageView, "$this$gone");
    // Gone rather than invisible, so the ripple takes no layout space once it is hidden.
    imageView.setVisibility(View.GONE);
    // Runs after the ripple is hidden and removes any Animation object still attached to itemView.
    // The start and repeat callbacks below do nothing.
    this.holder.itemView.clearAnimation();
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationRepeat(Animation animation) {
  }
}
