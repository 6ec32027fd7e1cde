/*
 * Click listener that opens the instructions for the activity definition held by the strength
 * view's presenter.
 */
package app.activity.strength;

import android.view.View;

import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;

/**
 * Click listener for strength info: opens the activity's instructions.
 */
public final class StrengthInfoClickListener implements View.OnClickListener {
    public final ActivityStrengthDataView strengthView;

    @Override
    public final void onClick(View view) {
        // Dereferencing activityInfo makes the click throw a NullPointerException while the
        // presenter has no activity info.
        this.strengthView.getNavigator().appNavigator.openActivityInstructions(this.strengthView.getPresenter().activityInfo.activityDefinition);
    }

    public StrengthInfoClickListener(ActivityStrengthDataView strengthView) {
        this.strengthView = strengthView;
    }
}
