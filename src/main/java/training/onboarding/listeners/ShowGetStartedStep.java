/*
 * Last step of the gesture onboarding chain: it enables the get started button and calls the
 * activity's startGestureAnimation.
 */
package training.onboarding.listeners;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

import app.res.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowGetStartedStep extends Lambda<Unit> implements Function0<Unit> {
    public final StartGetStartedStep step;

    /**
     * The activity is reached by walking from StartGetStartedStep to StartHoldStep to
     * StartGestureStep, whose activity field is the one that all the chained steps share.
     */
    @Override
    public final Unit invoke() {
        ((BrandAwareRaisedButton)this.step.step.step.activity._$_findCachedViewById(ViewIds.get_started_button)).enable();
        this.step.step.step.activity.startGestureAnimation();
        return Unit.INSTANCE;
    }

    public ShowGetStartedStep(StartGetStartedStep step) {
        super(0);
        this.step = step;
    }
}
