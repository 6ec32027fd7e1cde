/*
 * Links the display-density selector to the onboarding activity's shared isScrollingBlocked flag.
 * The flag is set while a selection gesture is in progress and cleared when it ends, and
 * OnboardingTouchBlocker reads the same flag.
 */
package training.onboarding.listeners;

import app.activity.item.ItemType;

import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingDensityListener implements ActivityListDisplayDensitySelectorView.DensityListener {
    public final TrainingDetailsOnboardingActivity activity;

    @Override
    public void onDensitySelectionStarted() {
        // While this flag is set, OnboardingTouchBlocker consumes touches on its view for as long
        // as the selection lasts.
        this.activity.isScrollingBlocked = true;
    }

    @Override
    public void onDensitySelectionEnded() {
        // Clears the flag so list scrolling resumes after selection ends.
        this.activity.isScrollingBlocked = false;
    }

    @Override
    public void onDisplayDensitySelected(ItemType displayDensity) {
        // Only a null density is rejected; the chosen value is not stored or used here.
        Intrinsics.checkParameterIsNotNull(displayDensity, "displayDensity");
    }

    public OnboardingDensityListener(TrainingDetailsOnboardingActivity activity) {
        this.activity = activity;
    }
}
