/*
 * Click handler for the show-all action on a challenge explore card. It records a show-all
 * analytics event tagged with content type "challenge" through the presenter's tracker. It then
 * asks the presenter's navigator to open the challenge overview. Both steps read fields from the
 * presenter that the card returns, so the card must have a presenter when it is clicked.
 */
package app.explore.challenge.card;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.explore.challenge.view.ChallengeExploreCard;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.explore.challenge.presenter.ChallengeExploreCardPresenter;
import app.explore.events.AppNavigator;

public final class ChallengeShowAllClickListener implements View.OnClickListener {
    public final ChallengeExploreCard card;

    @Override
    public final void onClick(View view) {
        ChallengeExploreCardPresenter presenter = this.card.getPresenter();
        AnalyticsParameters parameters = new AnalyticsParameters(null, 1, null);
        parameters.values.put(ParameterName.CONTENT_TYPE, "challenge");
        AnalyticsTracker tracker = presenter.analyticsInteractor;
        // The event is tracked before navigation, so it is logged even if opening the overview
        // moves the user away from the card.
        tracker.track(ActionEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, parameters.values);
        AppNavigator navigator = presenter.navigator;
        AppNavigator.openChallengeOverview$default(navigator, null, 1);
    }

    public ChallengeShowAllClickListener(ChallengeExploreCard challengeExploreCard) {
        this.card = challengeExploreCard;
    }
}
