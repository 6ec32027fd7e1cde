package app.activity.strength;

import android.view.View;

import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for the strength data view. On every path, onClick ends by throwing.
 */
public final class StrengthViewClickListener implements View.OnClickListener {
    public final ActivityStrengthDataView strengthView;

    @Override
    public final void onClick(View view) {
        // A non-null presenter reports a missing "view". A null presenter throws immediately.
        if (this.strengthView.getPresenter() != null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        throw null;
    }

    public StrengthViewClickListener(ActivityStrengthDataView strengthView) {
        this.strengthView = strengthView;
    }
}
