/*
 * Starts the gesture demo chain. It asks the activity to animate to its next state by the stored
 * offset, passing ShowSwipeLeftStep and StartHoldStep as the two callbacks, and StartHoldStep in
 * turn starts the hold stage.
 */
package training.onboarding.listeners;

import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartGestureStep extends Lambda<Unit> implements Function0<Unit> {
    public final TrainingDetailsOnboardingActivity activity;
    public final float offset;

    @Override
    public final Unit invoke() {
        // Both callbacks receive this object, so the later steps can reach the activity through
        // it.
        this.activity.animateGestureAnimationToNextState(this.offset, new ShowSwipeLeftStep(this), new StartHoldStep(this));
        return Unit.INSTANCE;
    }

    public StartGestureStep(TrainingDetailsOnboardingActivity activity, float x) {
        super(0);
        this.activity = activity;
        this.offset = x;
    }
}
