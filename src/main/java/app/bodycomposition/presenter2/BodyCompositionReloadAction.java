/*
 * Sync listener that reloads body composition each time a sync finishes by calling the presenter's
 * loadBodyComposition, which adds a new subscription on every call.
 */
package app.bodycomposition.presenter2;

import app.sync.SyncStateListener;

public final class BodyCompositionReloadAction extends SyncStateListener {
    public final BodyCompositionPresenter presenter;

    public BodyCompositionReloadAction(BodyCompositionPresenter bodyCompositionPresenter) {
        this.presenter = bodyCompositionPresenter;
    }

    @Override
    public void onSyncFinished() {
        this.presenter.loadBodyComposition();
    }
}
