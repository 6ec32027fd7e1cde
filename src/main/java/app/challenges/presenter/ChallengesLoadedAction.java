package app.challenges.presenter;

import app.challenge.mapper.Challenge;
import java.util.List;
import t1.v.c.i;

/**
 * Passes a successful first load to the presenter.
 */
public final class ChallengesLoadedAction<T> implements x2.t.b {
    public final ChallengeCardPresenter presenter;

    public ChallengesLoadedAction(ChallengeCardPresenter challengeCardPresenter) {
        this.presenter = challengeCardPresenter;
    }

    @Override // x2.t.b
    public void call(Object obj) {
        List<Challenge> list = (List) obj;
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        // A null list throws before the card is touched.
        i.b(list, "it");
        ChallengeCardPresenter.onChallengesLoaded(challengeCardPresenter, list);
    }
}
