/*
 * Chained as the end listener of the slide-to-top animation set. When that set finishes, it starts
 * the fab container's scale-up with a bounce, lasting 400 ms after a 200 ms delay.
 */
package app.priderel.bus;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;

import app.animation.SimpleAnimatorListener;

public class ScaleUpAnimatorListener extends SimpleAnimatorListener {
    public ScaleUpAnimatorListener(PrideRelAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator mainAnimator) {
        ValueAnimator scaleUpAnimator = this.animator.fabContainer.getScaleUpAnimator();
        scaleUpAnimator.setInterpolator(new BounceInterpolator());
        scaleUpAnimator.setDuration(PrideRelAnimator.DURATION);
        scaleUpAnimator.setStartDelay(PrideRelAnimator.SUBSEQUENT_STARTDELAY);
        // The state becomes 2 only when the scale-up itself ends, not when the slide finishes.
        scaleUpAnimator.addListener(this.animator.new StepAnimatorListener(2));
        scaleUpAnimator.start();
    }

    public final PrideRelAnimator animator;
}
