/*
 * Forwards each page request from the pagination handler to the challenge overview presenter, so
 * the next page continues the search query the presenter currently holds.
 */
package challenge.overview.listeners;

import challenge.overview.presenter.ChallengeOverviewPresenter;

import app.pagination.PaginationHandler;

import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;

public final class ChallengePageListener implements PaginationHandler.PageListener {
    public final ChallengeOverviewActivity activity;

    @Override
    public final void onPageRequested(int page) {
        ChallengeOverviewPresenter presenter = this.activity.getPresenter();
        // The page number is passed through unchanged, and the query is read from the presenter
        // again on every request.
        presenter.loadPage(presenter.query, page);
    }

    public ChallengePageListener(ChallengeOverviewActivity activity) {
        this.activity = activity;
    }
}
