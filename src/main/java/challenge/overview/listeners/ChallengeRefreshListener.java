/*
 * Handles pull-to-refresh on the challenge overview. It hides the refresh indicator at once, then
 * reloads the first page of the active search, or does a full reload when no query is set.
 */
package challenge.overview.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import challenge.overview.presenter.ChallengeOverviewPresenter;

import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChallengeOverviewActivity activity;

    @Override
    public final void onRefresh() {
        ChallengeOverviewPresenter presenter = this.activity.getPresenter();
        ChallengeOverviewPresenter.View view = presenter.view;
        // The presenter's view must be attached before a refresh arrives; otherwise this throws an
        // uninitialized-property exception and nothing is reloaded.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }

        view.stopRefreshing();
        // An empty query means no search is active, so reload() runs instead of loadPage.
        if (presenter.query.length() > 0) {
            presenter.loadPage(presenter.query, 1);
        } else {
            presenter.reload();
        }

    }

    public ChallengeRefreshListener(ChallengeOverviewActivity activity) {
        this.activity = activity;
    }
}
