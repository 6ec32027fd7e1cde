// Error callback of loading the coach's own profile: the presenter shows the failure.
package app.account.presenter;

import app.util.CommonUtils;
import rx.functions.Action1;

public final class AccountErrorCallback<T> implements Action1<Throwable> {
    public final AccountPresenter presenter;

    public AccountErrorCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        CommonUtils.logThrowable(throwable);
        presenter.onProfileLoadError();
    }
}
