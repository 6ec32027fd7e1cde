package app.activity.strength;

import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;

import app.activity.strength.listener.IndexListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Index listener for the strength data view. On every path, onIndexSelected ends by throwing.
 */
public final class StrengthDataListener implements IndexListener {
    public final ActivityStrengthDataView strengthView;

    @Override
    public final void onIndexSelected(int selectedIndex) {
        if (this.strengthView.getPresenter() != null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
            throw null;
        }
        throw null;
    }

    public StrengthDataListener(ActivityStrengthDataView strengthView) {
        this.strengthView = strengthView;
    }
}
