/*
 * Click listener that flips the presenter's toggled flag and shows the side of the muscle view
 * that matches the new value.
 */
package app.musclegroup.touch;

import android.view.View;

import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;

import app.musclegroup.select.MuscleGroupSelectPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class MuscleGroupToggleClickListener implements View.OnClickListener {
    public final RotatingSelectMuscleGroupView muscleGroupView;

    @Override
    public final void onClick(View view) {
        MuscleGroupSelectPresenter presenter = this.muscleGroupView.getPresenter();
        // The XOR assignment flips the flag and tests its new value: false becomes true and shows
        // the toggled side, while true becomes false and shows the default side.
        if (presenter.toggled ^= true) {
            // The flag has already flipped by this check, so an unset view throws after the state
            // has changed.
            if (presenter.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            presenter.view.showToggledSide();
        } else {
            if (presenter.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            presenter.view.showDefaultSide();
        }

    }

    public MuscleGroupToggleClickListener(RotatingSelectMuscleGroupView muscleGroupView) {
        this.muscleGroupView = muscleGroupView;
    }
}
