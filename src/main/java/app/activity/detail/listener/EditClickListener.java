/*
 * Click handler for the detail screen's edit action. Once editable data is loaded, it dismisses
 * the view when the view's settings report a modification, and otherwise shows a summary of the
 * loaded activity data.
 */
package app.activity.detail.listener;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;

import activity.detail.presenter.ActivityDetailPresenter;
import app.activity.training.TrainingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditClickListener implements View.OnClickListener {

    public final ActivityDetailActivity activity;

    public EditClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ActivityDetailPresenter presenter = activity.getPresenter();
        // Returns early while no editable data is loaded, so nothing is dismissed or shown.
        if (presenter.activityEditableData == null) {
            return;
        }
        ActivityDetailPresenter.ActivityDetailView detailView = presenter.view;
        // A missing view raises UninitializedPropertyAccessException.
        if (detailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // Modified settings lead to dismissal instead of the summary.
        if (detailView.getSettings().isModified) {
            detailView.dismiss();
        } else {
            TrainingActivity activityEditableData =
                    presenter.activityEditableData;
            if (activityEditableData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                throw null;
            }
            detailView.showSummary(activityEditableData);
        }
    }
}
