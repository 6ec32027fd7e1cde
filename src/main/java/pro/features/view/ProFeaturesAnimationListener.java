/*
 * Animation listener for the pro-features screen that fades in the button gradient overlay once an
 * animation ends; start and repeat events do nothing.
 */
package pro.features.view;

import android.view.View;
import android.view.animation.Animation;

import app.res.color.ViewIds;
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;

public final class ProFeaturesAnimationListener implements Animation.AnimationListener {

    public final ProFeaturesActivity activity;

    public ProFeaturesAnimationListener(ProFeaturesActivity ProFeaturesActivity) {
        activity = ProFeaturesActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The overlay is looked up through the activity's view cache each time the animation ends,
        // and 0L is passed as fadeInView's second argument.
        View button_gradient_overlay = activity._$_findCachedViewById(ViewIds.button_gradient_overlay);
        activity.fadeInView(button_gradient_overlay, 0L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
