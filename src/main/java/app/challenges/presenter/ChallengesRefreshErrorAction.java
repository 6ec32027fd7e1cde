/*
 * Rx error callback for a challenges refresh. Like the load error action, it ignores the error and
 * shows the failure state through onLoadFailed.
 */
package app.challenges.presenter;

public final class ChallengesRefreshErrorAction<T> implements rx.functions.Action1 {
    public final ChallengeCardPresenter presenter;

    public ChallengesRefreshErrorAction(ChallengeCardPresenter challengeCardPresenter) {
        this.presenter = challengeCardPresenter;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        ChallengeCardPresenter.onLoadFailed(this.presenter);
    }
}
