/*
 * Picks a transition based on whether the activity's items list is empty and on the previous state
 * held by PrideRelState. With no items, the footer comes up and the flow ends in state 3. With
 * items, the list and the activity return to the top and the flow ends in state 2, also sliding
 * the footer down when it was showing before.
 */
package app.priderel.bus;

import android.animation.AnimatorSet;
import app.util.common.CommonHelpers;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.PrideRelActivity;

public final class TransitionStateRunnable implements Runnable {
    public TransitionStateRunnable(PrideRelActivity activity, PrideRelAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public final void run() {
        if (this.activity.items.isEmpty()) {
            PrideRelAnimator animator = this.animator;
            if (animator == null) {
                throw null;
            }
            int currentState = PrideRelState.getInstance().state;
            int previousState = PrideRelState.getInstance().getPreviousState();
            // When the previous state was already 3, no animation runs. Setting state 3 again
            // still pushes the current state into history and publishes an event, so listeners
            // react as if the footer had just appeared.
            if (previousState == 3) {
                PrideRelState.getInstance().setState(3);
            } else {
                AnimatorSet fadeOutPrimaryFab = CommonHelpers.createAnimatorSet(PrideRelAnimator.DURATION);
                // The fab offset equals the primary footer's measured height, so the footer must
                // already have been measured. Before measurement this is 0 and the fab stays in
                // place.
                int world3 = animator.primaryFooter.getMeasuredHeight();
                fadeOutPrimaryFab.playTogether(animator.fabContainer.getToOffsetAnimator(world3), animator.primaryFooter.getSlideUpAnimator());
                fadeOutPrimaryFab.addListener(animator.new StepAnimatorListener(3));
                fadeOutPrimaryFab.start();
            }
        } else {
            PrideRelAnimator animator = this.animator;
            if (animator == null) {
                throw null;
            }
            int currentState = PrideRelState.getInstance().state;
            int previousState = PrideRelState.getInstance().getPreviousState();
            AnimatorSet fadeOutPrimaryFab = CommonHelpers.createAnimatorSet(PrideRelAnimator.DURATION);
            // Only when leaving state 3 does the footer slide down and the fab return to its
            // original place. Otherwise only the activity and the list move.
            if (previousState == 3) {
                fadeOutPrimaryFab.playTogether(animator.fabContainer.getToOriginal(), animator.primaryFooter.getSlideDownAnimator());
            }
            // play() calls with no with/after chaining start these animators at the same time as
            // the footer animators.
            fadeOutPrimaryFab.play(animator.activity.createToTopAnimator());
            fadeOutPrimaryFab.play(animator.listLayout.getToTopAnimator());
            fadeOutPrimaryFab.addListener(animator.new StepAnimatorListener(2));
            fadeOutPrimaryFab.start();
        }
    }

    public final PrideRelActivity activity;
    public final PrideRelAnimator animator;
}
