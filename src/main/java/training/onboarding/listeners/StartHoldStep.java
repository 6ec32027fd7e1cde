/*
 * Runs the hold stage of the gesture demo: it animates the activity to its next state with a 0.0F
 * offset, passing ShowHoldStep and StartGetStartedStep as the two callbacks.
 */
package training.onboarding.listeners;

import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartHoldStep extends Lambda<Unit> implements Function0<Unit> {
    public final StartGestureStep step;

    @Override
    public final Unit invoke() {
        // Unlike StartGestureStep, the offset here is fixed at zero rather than taken from the
        // constructor.
        this.step.activity.animateGestureAnimationToNextState(0.0F, new ShowHoldStep(this), new StartGetStartedStep(this));
        return Unit.INSTANCE;
    }

    public StartHoldStep(StartGestureStep step) {
        super(0);
        this.step = step;
    }
}
