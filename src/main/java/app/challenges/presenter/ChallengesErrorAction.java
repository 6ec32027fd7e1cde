/*
 * Rx error callback for loading challenges that ignores the error and calls onLoadFailed, which
 * shows the plain title and the view-all link.
 */
package app.challenges.presenter;

public final class ChallengesErrorAction<T> implements rx.functions.Action1 {
    public final ChallengeCardPresenter presenter;

    public ChallengesErrorAction(ChallengeCardPresenter challengeCardPresenter) {
        this.presenter = challengeCardPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object error) {
        ChallengeCardPresenter.onLoadFailed(this.presenter);
    }
}
