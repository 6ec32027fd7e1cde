/*
 * Rx callback that ignores its argument and has the presenter rebuild the connection list from its
 * model.
 */
package app.zallafen.connectionoverview.presenter;

public final class RefreshOnConnectAction<T> implements rx.functions.Action1<Object> {
    public final ConnectionOverviewPresenter presenter;

    public RefreshOnConnectAction(ConnectionOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object manager) {
        presenter.reloadConnectionList();
    }
}
