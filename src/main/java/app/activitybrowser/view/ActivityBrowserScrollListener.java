/*
 * Hides the keyboard and drops focus from the search field once the user starts dragging the
 * activity's list. Only the start of a drag triggers this work. Every scroll state, dragging
 * included, is still passed to the base class.
 */
package app.activitybrowser.view;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.common.R;
import app.res.ids.ViewIds;
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityBrowserScrollListener extends RecyclerView.OnScrollListener {

    // region Init

    public final ActivityBrowserActivity activity;

    public ActivityBrowserScrollListener(ActivityBrowserActivity activity) {
        this.activity = activity;
    }

    // endregion

    // region Functions

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A null recyclerView throws here, before any view is touched.
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        if (newState == 1) { // SCROLL_STATE_DRAGGING
            // The field is found in two steps: first the search bar in the activity, then the
            // search EditText inside that bar.
            FixedSearchBar searchBar = (FixedSearchBar) activity._$_findCachedViewById(ViewIds.search_bar);
            EditText editText = (EditText) searchBar._$_findCachedViewById(R.id.search);
            editText.clearFocus();
            searchBar.hideKeyboard();
        }

        // Runs after the keyboard work and for every state, so the base behaviour is kept.
        super.onScrollStateChanged(recyclerView, newState);
    }

    // endregion
}
