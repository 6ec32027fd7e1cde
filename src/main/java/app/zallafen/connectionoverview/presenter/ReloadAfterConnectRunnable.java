/*
 * Runnable that reloads the presenter's list; the action listener posts it 200 ms after a device
 * is switched off.
 */
package app.zallafen.connectionoverview.presenter;

public final class ReloadAfterConnectRunnable implements Runnable {
    public final ConnectionOverviewPresenter presenter;

    public ReloadAfterConnectRunnable(ConnectionOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.reloadConnectionList();
    }
}
