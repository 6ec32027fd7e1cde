/*
 * Runs the first stage of a two-stage return to the top. The list and the activity move to the top
 * together, and ScaleUpAnimatorListener then bounces the fab back in.
 */
package app.priderel.bus;

import android.animation.AnimatorSet;
import app.util.common.CommonHelpers;

public final class SlideToTopRunnable implements Runnable {
    public SlideToTopRunnable(PrideRelAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        PrideRelAnimator animator = this.animator;
        if (animator == null) {
            throw null;
        }
        AnimatorSet animatorSet = CommonHelpers.createAnimatorSet(PrideRelAnimator.DURATION);
        animatorSet.playTogether(animator.listLayout.getToTopAnimator(), animator.activity.createToTopAnimator());
        // No state is set here; the state changes only once the chained scale-up ends.
        animatorSet.addListener(new ScaleUpAnimatorListener(animator));
        animatorSet.start();
    }

    public final PrideRelAnimator animator;
}
