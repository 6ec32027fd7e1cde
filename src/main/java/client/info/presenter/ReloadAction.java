/*
 * Hides the refresh indicator when a Void result arrives, ignoring its value.
 */
package client.info.presenter;

import rx.functions.Action1;

public final class ReloadAction<T> implements Action1<Void> {
    public final ClientInfoPresenter presenter;

    public ReloadAction(ClientInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void result) {
        ClientInfoPresenter.getView(presenter).hideRefreshing();
    }
}
