/*
 * Runs the long-press circle animation on the training onboarding screen and calls a supplied
 * callback when the animation finishes.
 */
package training.onboarding.listeners;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import app.res.ids.ViewIds;

import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

import kotlin.jvm.functions.Function0;

public final class GestureCircleAnimator implements Runnable {
    public final TrainingDetailsOnboardingActivity activity;
    /**
     * This callback is invoked from the animation's end action, which runs only when the animation
     * ends normally, not when it is canceled.
     */
    public final Function0 onEnd;

    /**
     * The circle waits 1200 ms, then over 400 ms grows to three times its size while fading to
     * transparent, so onEnd fires about 1600 ms after run starts.
     */
    @Override
    public final void run() {
        ((ImageView)this.activity._$_findCachedViewById(ViewIds.gesture_long_press_circle)).animate().scaleY(3.0F).scaleX(3.0F).alpha(0.0F).setStartDelay(1200L).setDuration(400L).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
            @Override
            public final void run() {
                GestureCircleAnimator.this.onEnd.invoke();
            }
        }).start();
    }

    public GestureCircleAnimator(TrainingDetailsOnboardingActivity activity, Function0 onEnd) {
        this.activity = activity;
        this.onEnd = onEnd;
    }
}
