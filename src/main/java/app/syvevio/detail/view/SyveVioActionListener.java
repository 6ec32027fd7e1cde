/*
 * Passes graph events on to the activity's presenter, which is fetched again for each event. A
 * selected entry goes to the view as a one-element list. A removed entry goes to
 * presenter.onSyveVioClicked. The presenter's view must be set, or a selection throws.
 */
package app.syvevio.detail.view;

import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.detail.presenter.ProgressTrackerDetailPresenter;
import app.syvevio.detail.view.adapter.GraphItemDelegate;
import app.ui.login.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SyveVioActionListener implements GraphItemDelegate.Listener {
    public final ProgressDetailActivity fragment;

    public SyveVioActionListener(ProgressDetailActivity progressDetailActivity) {
        this.fragment = progressDetailActivity;
    }


    @Override // app.syvevio.detail.view.adapter.GraphItemDelegate.Listener
    public void onMetricSelected(SyveVio syveVio) {
        Intrinsics.checkParameterIsNotNull(syveVio, "syveVio");
        ProgressTrackerDetailPresenter presenter = this.fragment.getPresenter();
        // A null presenter ends the call with a NullPointerException.
        if (presenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(syveVio, "syveVio");
        // Wrapped because showBodyMetrics takes a list; it always gets exactly one entry here.
        List<SyveVio> bodyMetrics = CollectionUtils.listOf(new SyveVio[]{syveVio});
        ProgressTrackerDetailPresenter.ProgressTrackerView progressTrackerView = presenter.view;
        if (progressTrackerView != null) {
            progressTrackerView.showBodyMetrics(bodyMetrics);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    @Override // app.syvevio.detail.view.adapter.GraphItemDelegate.Listener
    public void onMetricRemoved(SyveVio syveVio) {
        Intrinsics.checkParameterIsNotNull(syveVio, "syveVio");
        ProgressTrackerDetailPresenter presenter = this.fragment.getPresenter();
        if (presenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(syveVio, "syveVio");
        // Removal is handled by the presenter's click handler; this listener changes no list
        // itself.
        presenter.onSyveVioClicked(syveVio);
    }
}
