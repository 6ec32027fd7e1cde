/*
 * Rx success callback that casts each emitted item to a challenge list and passes it, with its
 * presenter, to onChallengesLoaded.
 */
package app.challenges.presenter;

import app.challenge.mapper.Challenge;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengesLoadedAction<T> implements rx.functions.Action1 {
    public final ChallengeCardPresenter presenter;

    public ChallengesLoadedAction(ChallengeCardPresenter challengeCardPresenter) {
        this.presenter = challengeCardPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        List<Challenge> list = (List) obj;
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        // A null list fails here under the name "it" before the presenter sees it, and an item
        // that is not a List fails the cast above.
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        ChallengeCardPresenter.onChallengesLoaded(challengeCardPresenter, list);
    }
}
