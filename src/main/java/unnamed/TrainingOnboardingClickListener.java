/*
 * Advances the training details onboarding screen. Kind 0 asks the presenter's view to show the
 * swipe-animations step. Kind 1 stores the display density selected in the view through the
 * display density interactor and then moves the view forward. Each needed field is checked at
 * click time, and an unset one throws UninitializedPropertyAccessException naming it. Other kind
 * values throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.display.DisplayDensityInteractor;
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TrainingOnboardingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TrainingOnboardingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        TrainingDetailsOnboardingPresenter presenter;
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // The presenter is a field read directly from the activity, so it is null-checked
                // here before any of its own fields.
                presenter = ((TrainingDetailsOnboardingActivity) this.target).presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                // For kind 1, the interactor is checked before the view, so a missing interactor
                // is reported first.
                DisplayDensityInteractor displayDensityInteractor = presenter.displayDensityInteractor;
                if (displayDensityInteractor != null) {
                    TrainingDetailsOnboardingPresenter.TrainingDetailsOnboardingView trainingDetailsOnboardingView = presenter.view;
                    if (trainingDetailsOnboardingView != null) {
                        // The selected density is read from the view and stored first; only then
                        // is the view moved forward.
                        displayDensityInteractor.setDisplayDensity(trainingDetailsOnboardingView.getSelectedDisplayDensity());
                        // The view is read from the presenter again instead of reusing the local,
                        // and it must still be set at this point.
                        trainingDetailsOnboardingView = presenter.view;
                        if (trainingDetailsOnboardingView != null) {
                            trainingDetailsOnboardingView.goForward();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("displayDensityInteractor");
                throw null;
            }
            throw null;
        }
        presenter = ((TrainingDetailsOnboardingActivity) this.target).presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        TrainingDetailsOnboardingPresenter.TrainingDetailsOnboardingView trainingDetailsOnboardingView2 = presenter.view;
        if (trainingDetailsOnboardingView2 != null) {
            // Kind 0 only changes what the view shows and stores nothing.
            trainingDetailsOnboardingView2.showSwipeAnimationsStep();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
