/*
 * Handles a click on a section action by acting on whichever screen the workout browser is
 * showing. In overview mode it tells the overview fragment's results view to show its content;
 * otherwise it scrolls the search result list back to the top. Each presenter or view reference on
 * the way is a lateinit property and throws UninitializedPropertyAccessException if unset. A
 * missing fragment makes the click do nothing.
 */
package workout.browser.listeners;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import app.workout.search.results.ResultsPresenter;
import app.structure.presentation.screen.workout.browser.overview.view.WorkoutOverviewFragment;
import app.workout.list.adapter.WorkoutSearchResultFragment;
import app.workout.search.presenter.WorkoutSearchResultPresenter;
import workout.browser.presenter.WorkoutBrowserPresenter;
import workout.browser.state.BrowserMode;

import kotlin.jvm.internal.Intrinsics;

public final class SectionActionClickListener implements View.OnClickListener {
    public final WorkoutActivity activity;

    @Override
    public final void onClick(View clickedView) {
        WorkoutBrowserPresenter presenter = this.activity.getPresenter();
        WorkoutBrowserPresenter.WorkoutBrowserView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        // The mode is read from the view on every click, so one listener instance serves both
        // modes without being replaced.
        if (view.getBrowserMode() == BrowserMode.OVERVIEW) {
            WorkoutBrowserPresenter.WorkoutBrowserView browserView = presenter.view;
            if (browserView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            WorkoutOverviewFragment overviewFragment = browserView.getOverviewFragment();
            // When the overview fragment does not exist yet, the click ends here with no effect.
            if (overviewFragment != null) {
                ResultsPresenter overviewPresenter = overviewFragment.presenter;
                if (overviewPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                ResultsPresenter.ResultsView overviewView = overviewPresenter.view;
                if (overviewView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                overviewView.showContent();
            }
        } else {
            WorkoutBrowserPresenter.WorkoutBrowserView browserView = presenter.view;
            if (browserView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            WorkoutSearchResultFragment searchFragment = browserView.getSearchFragment();
            // As in the overview branch, an absent fragment is skipped, but a present fragment
            // whose presenter or view is unset throws.
            if (searchFragment != null) {
                WorkoutSearchResultPresenter searchPresenter = searchFragment.presenter;
                if (searchPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                WorkoutSearchResultPresenter.WorkoutOverviewView searchView = searchPresenter.view;
                if (searchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                searchView.scrollToTop();
            }
        }

    }

    public SectionActionClickListener(WorkoutActivity activity) {
        this.activity = activity;
    }
}
