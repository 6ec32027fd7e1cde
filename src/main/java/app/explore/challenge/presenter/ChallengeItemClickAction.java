/*
 * Rx action run for each challenge item clicked on the explore card. It logs an item-click
 * analytics event with content type "challenge", then navigates to that challenge by its id. The
 * tracker and navigator are read from the presenter given at construction. The type parameter T is
 * used by no member.
 */
package app.explore.challenge.presenter;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.challenge.mapper.Challenge;
import app.explore.events.AppNavigator;
import rx.functions.Action1;

public final class ChallengeItemClickAction<T> implements Action1<Challenge> {
    public final ChallengeExploreCardPresenter presenter;

    public ChallengeItemClickAction(ChallengeExploreCardPresenter challengeExploreCardPresenter) {
        this.presenter = challengeExploreCardPresenter;
    }

    public final void call(Challenge challenge) {
        ChallengeExploreCardPresenter challengeExploreCardPresenter = this.presenter;
        AnalyticsParameters parameters = new AnalyticsParameters(null, 1, null);
        parameters.values.put(ParameterName.CONTENT_TYPE, "challenge");
        AnalyticsTracker tracker = challengeExploreCardPresenter.analyticsInteractor;
        tracker.track(ActionEvent.ACTION_EXPLORE_ITEM_CLICK, parameters.values);
        AppNavigator navigator = this.presenter.navigator;
        // Only the challenge's id is used here, and a null challenge would throw at this access.
        navigator.openChallenge(challenge.id);
    }
}
