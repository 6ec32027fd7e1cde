package app.activity.strength;

import android.view.View;

import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;

/**
 * Click listener for the strength data view's note button: opens the activity's notes.
 */
public final class StrengthViewClickListener implements View.OnClickListener {
    public final ActivityStrengthDataView strengthView;

    @Override
    public final void onClick(View view) {
        this.strengthView.getNavigator().openNotes(this.strengthView.getPresenter().activityInfo);
    }

    public StrengthViewClickListener(ActivityStrengthDataView strengthView) {
        this.strengthView = strengthView;
    }
}
