/*
 * Passes every query change from the fixed search bar to the search method of the challenge
 * overview presenter, using the presenter the activity holds at that moment.
 */
package challenge.overview.listeners;

import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;

public final class ChallengeSearchListener implements FixedSearchBar.OnQueryChangedListener {
    public final ChallengeOverviewActivity activity;

    public ChallengeSearchListener(ChallengeOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryChanged(String query) {
        // The query is passed as given, with no trimming or empty-check here.
        this.activity.getPresenter().search(query);
    }
}
