/*
 * Sync-state listener that reloads the body-composition presenter's data when a sync finishes;
 * other sync callbacks keep the base class's behaviour.
 */
package app.bodycomposition.presenter;

import app.sync.SyncStateListener;

public final class RefreshOnEventListener extends SyncStateListener {
    public final BodyCompositionPresenter presenter;

    public RefreshOnEventListener(final BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSyncFinished() {
        presenter.loadData();
    }
}
