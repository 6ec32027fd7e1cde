/*
 * Keeps the interactor's selector in step with the rows the user checks and switches the view's
 * mode to match. onItemChecked adds the row's entry to the selector if the row is now selected and
 * removes it if not. When getItemCount reaches 1 after an add, selection mode starts and the
 * read-only state is shown. When it reaches 0 after a removal, the presenter clears the selection.
 * Both branches then show the empty message if the count is above 1, and the error state
 * otherwise. The presenter's detailInteractor, its syveVioSelector and the view must all be set,
 * or the call throws.
 */
package app.syvevio.detail.view;

import app.syvevio.SyveVio;
import app.syvevio.detail.presenter.ProgressTrackerDetailPresenter;
import app.syvevio.detail.view.adapter.SyveVioItem;
import app.syvevio.detail.view.adapter.ListItemDelegate;
import app.syvevio.display.SyveVioListModel;
import app.syvevio.display.SyveVioSelector;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemSelectionListener implements ListItemDelegate.Listener {
    /**
     * Asked for its presenter at each event; the presenter is not stored here.
     */
    public final ProgressDetailActivity fragment;

    public ListItemSelectionListener(ProgressDetailActivity progressDetailActivity) {
        this.fragment = progressDetailActivity;
    }


    @Override // app.syvevio.detail.view.adapter.ListItemDelegate.Listener
    public void onItemChecked(SyveVioItem syveVioItem) {
        Intrinsics.checkParameterIsNotNull(syveVioItem, "item");
        ProgressTrackerDetailPresenter presenter = this.fragment.getPresenter();
        if (presenter == null) {
            // A null presenter ends the call with a NullPointerException.
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(syveVioItem, "item");
        SyveVio syveVio = syveVioItem.syveVio;
        // The item's selected flag decides whether its entry joins or leaves the selector.
        if (syveVioItem.selected) {
            SyveVioListModel syveVioListModel = presenter.detailInteractor;
            if (syveVioListModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailInteractor");
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(syveVio, "syveVio");
            SyveVioSelector syveVioSelector = syveVioListModel.syveVioSelector;
            if (syveVioSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("syveVioSelector");
                throw null;
            }
            syveVioSelector.items.add(syveVio);
            SyveVioListModel syveVioListModel2 = presenter.detailInteractor;
            if (syveVioListModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailInteractor");
                throw null;
            }
            // Exactly 1 after an add means selection mode starts here; a count of 2 or more skips
            // this.
            if (syveVioListModel2.getItemCount() == 1) {
                ProgressTrackerDetailPresenter.ProgressTrackerView progressTrackerView = presenter.view;
                if (progressTrackerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                progressTrackerView.startSelectionMode();
                ProgressTrackerDetailPresenter.ProgressTrackerView progressTrackerView2 = presenter.view;
                if (progressTrackerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                // Shown after selection mode has started.
                progressTrackerView2.showReadOnlyState();
            }
        } else {
            SyveVioListModel syveVioListModel3 = presenter.detailInteractor;
            if (syveVioListModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailInteractor");
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(syveVio, "syveVio");
            SyveVioSelector syveVioSelector2 = syveVioListModel3.syveVioSelector;
            if (syveVioSelector2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("syveVioSelector");
                throw null;
            }
            syveVioSelector2.items.remove(syveVio);
            SyveVioListModel syveVioListModel4 = presenter.detailInteractor;
            if (syveVioListModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailInteractor");
                throw null;
            }
            // A count of 0 after a removal ends the selection through the presenter.
            if (syveVioListModel4.getItemCount() == 0) {
                presenter.clearSelectionIfActive();
            }
        }
        SyveVioListModel syveVioListModel5 = presenter.detailInteractor;
        if (syveVioListModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailInteractor");
            throw null;
        }
        // Runs after either branch: a count of 2 shows the empty message and returns, while a
        // count of 0 or 1 falls through to showError.
        if (syveVioListModel5.getItemCount() > 1) {
            ProgressTrackerDetailPresenter.ProgressTrackerView progressTrackerView3 = presenter.view;
            if (progressTrackerView3 != null) {
                progressTrackerView3.showEmptyMessage();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
        // Reached only when getItemCount is 0 or 1.
        ProgressTrackerDetailPresenter.ProgressTrackerView progressTrackerView4 = presenter.view;
        if (progressTrackerView4 != null) {
            progressTrackerView4.showError();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
