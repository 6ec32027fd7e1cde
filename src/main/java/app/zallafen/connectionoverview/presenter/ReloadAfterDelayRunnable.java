/*
 * Runnable that reloads the presenter's list; the action listener posts it 200 ms after a Google
 * Fit toggle.
 */
package app.zallafen.connectionoverview.presenter;

public final class ReloadAfterDelayRunnable implements Runnable {
    public final ConnectionOverviewPresenter presenter;

    public ReloadAfterDelayRunnable(ConnectionOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.reloadConnectionList();
    }
}
