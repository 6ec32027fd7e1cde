/*
 * Rx action on a WorkoutBrowserPresenter that ignores its argument and runs one of three actions.
 * Branch 0 moves the list from overview to filtered mode, branch 1 resets the filter, and branch 2
 * opens search through the presenter's navigator. Any other branch throws NullPointerException.
 */
package unnamed;

import workout.browser.state.BrowserMode;
import workout.browser.presenter.WorkoutBrowserPresenter;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class OverviewFilterAction<T> implements Action1 {
    public final int branch;
    public final Object owner;

    public OverviewFilterAction(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void call(Object unit) {
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                }
                ((WorkoutBrowserPresenter) owner).getNavigator().openSearch();
                return;
            }
            ((WorkoutBrowserPresenter) owner).resetFilter();
            return;
        }
        WorkoutBrowserPresenter presenter = (WorkoutBrowserPresenter) owner;
        if (presenter.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The switch happens only from OVERVIEW. When the list is already in another mode, a
        // repeated emission does nothing, so the header and reload are not repeated.
        if (presenter.view.getListMode() == BrowserMode.OVERVIEW) {
            if (presenter.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            // The mode is set first. updateFilterView, the filter header and the reload then run
            // after the switch to FILTERED.
            presenter.view.setListMode(BrowserMode.FILTERED);
            presenter.updateFilterView();
            if (presenter.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            presenter.view.showFilterHeader();
            presenter.reloadList();
        }
    }
}
