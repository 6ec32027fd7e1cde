/*
 * Click handler for the activity detail screen that asks the presenter's view to hide its hint,
 * but only once the presenter holds editable activity data.
 */
package app.activity.detail.listener;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;

import activity.detail.presenter.ActivityDetailPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final ActivityDetailActivity activity;

    public ActionClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ActivityDetailPresenter presenter = activity.getPresenter();
        // Clicks that arrive before the editable data is loaded are ignored.
        if (presenter.activityEditableData == null) {
            return;
        }

        ActivityDetailPresenter.ActivityDetailView detailView = presenter.view;
        // An unset view raises UninitializedPropertyAccessException, so the throw below is never
        // reached.
        if (detailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        detailView.hideHint();
    }
}
