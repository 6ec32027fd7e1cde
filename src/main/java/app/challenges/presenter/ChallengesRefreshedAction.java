/*
 * Rx success callback for a challenges refresh that takes the same path as the initial load,
 * passing the emitted list to onChallengesLoaded.
 */
package app.challenges.presenter;

import app.challenge.mapper.Challenge;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengesRefreshedAction<T> implements rx.functions.Action1 {
    public final ChallengeCardPresenter presenter;

    public ChallengesRefreshedAction(ChallengeCardPresenter challengeCardPresenter) {
        this.presenter = challengeCardPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        List<Challenge> list = (List) obj;
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        // A null list fails here under the name "it", so onChallengesLoaded never receives null.
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        ChallengeCardPresenter.onChallengesLoaded(challengeCardPresenter, list);
    }
}
