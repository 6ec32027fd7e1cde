/*
 * Click listener for ProFeaturesActivity that acts through its presenter's view: branch 0 finishes
 * the screen and branch 1 shows the feature list. Both need the activity's presenter and that
 * presenter's view to be set; a missing one throws UninitializedPropertyAccessException naming it.
 */
package unnamed;

import android.view.View;

import pro.features.presenter.ProFeaturesPresenter;

import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProFeaturesClickListener implements View.OnClickListener {
    public final int branch;
    public final Object owner;

    public ProFeaturesClickListener(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (branch != 0) {
            if (branch != 1) {
                // Values other than 0 or 1 throw NullPointerException.
                throw null;
            }
            // The presenter is read straight from the activity field, not through a getter, so it
            // is checked here before its view is used.
            ProFeaturesPresenter presenter = ((ProFeaturesActivity) owner).presenter;
            if (presenter != null) {
                ProFeaturesPresenter.View view2 = presenter.view;
                if (view2 != null) {
                    view2.showFeatureList();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            return;
        }
        ProFeaturesPresenter presenter2 = ((ProFeaturesActivity) owner).presenter;
        if (presenter2 != null) {
            ProFeaturesPresenter.View view3 = presenter2.view;
            if (view3 != null) {
                view3.finish();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
