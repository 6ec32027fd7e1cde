package app.challenges.presenter;

import app.challenge.mapper.Challenge;
import java.util.List;
import t1.v.c.i;

/**
 * Passes a successful refresh to the presenter, handled the same as a first load.
 */
public final class ChallengesRefreshedAction<T> implements x2.t.b {
    public final ChallengeCardPresenter presenter;

    public ChallengesRefreshedAction(ChallengeCardPresenter challengeCardPresenter) {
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
