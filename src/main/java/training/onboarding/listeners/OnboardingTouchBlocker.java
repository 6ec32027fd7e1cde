/*
 * Consumes every touch on the view it is attached to while the activity's isScrollingBlocked flag
 * is set, and lets touches through otherwise.
 */
package training.onboarding.listeners;

import android.view.MotionEvent;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

public final class OnboardingTouchBlocker implements View.OnTouchListener {
    public final TrainingDetailsOnboardingActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true marks the event as handled, so the view does not process it itself.
        return this.activity.isScrollingBlocked;
    }

    public OnboardingTouchBlocker(TrainingDetailsOnboardingActivity activity) {
        this.activity = activity;
    }
}
