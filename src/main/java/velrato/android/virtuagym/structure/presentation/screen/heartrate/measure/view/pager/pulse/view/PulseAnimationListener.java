package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.pulse.view;

import android.view.View;
import android.view.animation.Animation;

/** Shows a pulse circle while its beat animates and frees it for the next beat when done. */
public final class PulseAnimationListener implements Animation.AnimationListener {

    public final HeartRatePulseView.PulseCircle circle;

    public PulseAnimationListener(HeartRatePulseView.PulseCircle circle) {
        this.circle = circle;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        circle.animating = true;
        circle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        circle.animating = false;
        circle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
