/*
 * Applies a query typed in the activity's search bar. The query is stored on the presenter's
 * loader model, and then the presenter is refreshed. The presenter's model must be set before any
 * search arrives.
 */
package app.activitybrowser.view;

import app.browser.activity.model.ActivityLoader;
import app.browser.activity.presenter.ActivityBrowserPresenter;
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityBrowserSearchListener implements FixedSearchBar.SearchListener {

    // region Init

    public final ActivityBrowserActivity activity;

    public ActivityBrowserSearchListener(ActivityBrowserActivity activity) {
        this.activity = activity;
    }

    // endregion

    // region Functions

    @Override
    public void onSearch(String query) {
        ActivityBrowserPresenter presenter = activity.getPresenter();
        ActivityLoader model = presenter.model;
        // If the model was never assigned, an uninitialized-property exception is thrown, so the
        // search is not silently lost.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // The query is set before refresh is called.
        model.searchQuery = query;
        presenter.refresh();
    }

    // endregion
}
