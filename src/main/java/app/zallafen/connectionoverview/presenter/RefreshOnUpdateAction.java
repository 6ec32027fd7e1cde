package app.zallafen.connectionoverview.presenter;

/**
 * Callback that ignores its argument and reloads the connection list.
 */
public final class RefreshOnUpdateAction<T> implements x2.t.b<Object> {
    public final ConnectionOverviewPresenter presenter;

    public RefreshOnUpdateAction(ConnectionOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object inventory) {
        presenter.reloadConnectionList();
    }
}
