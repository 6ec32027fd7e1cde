/*
 * Connects the display density selector to the training settings activity. Its switch callbacks
 * write the activity's isTouchBlocked flag, which ActivityTouchListener returns from onTouch, and
 * a chosen density is passed to the presenter's display density interactor.
 */
package training.settings.listener;

import app.activity.item.ItemType;
import app.display.DisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter;
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.virtuagym.structure.presentation.screen.settings.training.view.TrainingSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayDensityListener implements ActivityListDisplayDensitySelectorView.Listener {
    public final TrainingSettingsActivity activity;

    public DisplayDensityListener(TrainingSettingsActivity trainingSettingsActivity) {
        this.activity = trainingSettingsActivity;
    }

    @Override
    public void disableSwitch() {
        // Clearing the flag lets touches through again.
        this.activity.isTouchBlocked = false;
    }

    @Override
    public void enableSwitch() {
        // Setting the flag blocks touches; while it stays set, ActivityTouchListener consumes
        // them.
        this.activity.isTouchBlocked = true;
    }

    @Override
    public void onDisplayDensitySelected(ItemType itemType) {
        Intrinsics.checkParameterIsNotNull(itemType, "displayDensity");
        TrainingSettingsPresenter presenter = this.activity.getPresenter();
        Intrinsics.checkParameterIsNotNull(itemType, "displayDensity");
        // The chosen density goes straight to the interactor; if the presenter lacks it,
        // UninitializedPropertyAccessException is thrown.
        DisplayDensityInteractor interactor = presenter.displayDensityInteractor;
        if (interactor != null) {
            interactor.setDisplayDensity(itemType);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("displayDensityInteractor");
            throw null;
        }
    }
}
