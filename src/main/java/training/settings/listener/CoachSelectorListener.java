/*
 * Answers a coach change from the selector by asking the training settings presenter's view to
 * update its display density option. It reaches through the activity to the presenter's view field
 * directly.
 */
package training.settings.listener;

import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.training.view.TrainingSettingsActivity;
import velrato.android.virtuagym.structure.presentation.widget.coachselection.MyCoachSelectorView;

import kotlin.jvm.internal.Intrinsics;

public final class CoachSelectorListener implements MyCoachSelectorView.Listener {
    public final TrainingSettingsActivity activity;

    public CoachSelectorListener(TrainingSettingsActivity trainingSettingsActivity) {
        this.activity = trainingSettingsActivity;
    }

    @Override
    public void onCoachChanged() {
        TrainingSettingsPresenter presenter = this.activity.getPresenter();
        // The presenter's view must be set before a coach change arrives, otherwise
        // UninitializedPropertyAccessException is thrown.
        TrainingSettingsPresenter.TrainingSettingsView trainingSettingsView = presenter.view;
        if (trainingSettingsView != null) {
            trainingSettingsView.updateDisplayDensityOption();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
