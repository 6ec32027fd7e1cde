/*
 * Starts the long-press circle animation on the activity and hands it ShowGetStartedStep, which
 * enables the get started button when it runs.
 */
package training.onboarding.listeners;

import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartGetStartedStep extends Lambda<Unit> implements Function0<Unit> {
    public final StartHoldStep step;

    @Override
    public final Unit invoke() {
        // The activity comes from the StartGestureStep held by StartHoldStep.
        this.step.step.activity.animateLongPressCircleAnimation(new ShowGetStartedStep(this));
        return Unit.INSTANCE;
    }

    public StartGetStartedStep(StartHoldStep step) {
        super(0);
        this.step = step;
    }
}
