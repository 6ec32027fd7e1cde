package app.challenges.presenter;

/**
 * Any error on refresh shows the fallback card; the error itself is ignored.
 */
public final class ChallengesRefreshErrorAction<T> implements x2.t.b {
    public final ChallengeCardPresenter presenter;

    public ChallengesRefreshErrorAction(ChallengeCardPresenter challengeCardPresenter) {
        this.presenter = challengeCardPresenter;
    }

    @Override // x2.t.b
    public void call(Object obj) {
        ChallengeCardPresenter.onLoadFailed(this.presenter);
    }
}
