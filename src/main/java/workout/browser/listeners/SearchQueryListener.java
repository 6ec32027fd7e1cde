/*
 * Reacts to search bar text changes by writing the new query into the presenter's shared
 * WorkoutFilter. It then hands that filter to the search result fragment, if one is attached.
 * Whenever the query changes, the showOnlyCreatedByMe flag is cleared as well.
 */
package workout.browser.listeners;

import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import workout.filter.WorkoutFilter;
import app.workout.list.adapter.WorkoutSearchResultFragment;
import workout.browser.presenter.WorkoutBrowserPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SearchBar.OnQueryTextChangedListener {
    public final WorkoutActivity activity;

    @Override
    public void onQueryTextChanged(String query) {
        WorkoutBrowserPresenter presenter = this.activity.getPresenter();
        // Repeated callbacks with the same text leave the filter and fragment untouched; areEqual
        // compares null-safely, so a null query equals a null query.
        if (!Intrinsics.areEqual(presenter.workoutFilter.searchQuery, query)) {
            WorkoutFilter workoutFilter = presenter.workoutFilter;
            workoutFilter.showOnlyCreatedByMe = false;
            workoutFilter.searchQuery = query;
            WorkoutBrowserPresenter.WorkoutBrowserView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            WorkoutSearchResultFragment searchFragment = view.getSearchFragment();
            // With no search fragment attached, the updated query lives only in the presenter's
            // filter.
            if (searchFragment != null) {
                searchFragment.setWorkoutFilter(presenter.workoutFilter);
            }
        }

    }

    public SearchQueryListener(WorkoutActivity activity) {
        this.activity = activity;
    }
}
