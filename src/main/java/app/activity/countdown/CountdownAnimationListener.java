/*
 * Animation listener that steps a countdown label on by one when an animation ends. It parses its
 * stored text as a number and asks the countdown to animate the next value.
 */
package app.activity.countdown;

import android.view.animation.Animation;

import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown;

public final class CountdownAnimationListener implements Animation.AnimationListener {
    public final ActivityPlayerCountdown countdown;
    public final String value;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            int e = Integer.parseInt(value);
            // A value of 1 moves on to "GO", so the chain runs "3" to "2", "2" to "1", then "1" to
            // "GO".
            if (e == 1) {
                ActivityPlayerCountdown.animateCountText(this.countdown, "GO");
            } else {
                // Text that is not a number, such as "GO", fails to parse, so no further animation
                // is started.
                String newText = String.valueOf(e - 1);
                ActivityPlayerCountdown.animateCountText(this.countdown, newText);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public CountdownAnimationListener(ActivityPlayerCountdown countdown, String value) {
        this.countdown = countdown;
        this.value = value;
    }
}
