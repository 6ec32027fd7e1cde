package app.activity.strength;

import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;

import app.activity.strength.listener.IndexListener;

/**
 * Index listener for the strength data view: a tapped set opens the strength editor at it.
 */
public final class StrengthDataListener implements IndexListener {
    public final ActivityStrengthDataView strengthView;

    @Override
    public final void onIndexSelected(int selectedIndex) {
        this.strengthView.getNavigator().openStrengthEditor(this.strengthView.getPresenter().activityInfo, selectedIndex);
    }

    public StrengthDataListener(ActivityStrengthDataView strengthView) {
        this.strengthView = strengthView;
    }
}
