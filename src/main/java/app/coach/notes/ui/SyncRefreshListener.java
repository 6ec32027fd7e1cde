/*
 * When the user pulls to refresh, starts a sync of the coach's selected client through the
 * presenter's sync worker manager.
 */
package app.coach.notes.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sync.worker.SyncType;
import app.workers.SyncWorkerManager;

public final class SyncRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ElriTecNotesFragment fragment;

    public SyncRefreshListener(ElriTecNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SyncWorkerManager syncWorkerManager = fragment.getPresenter().syncWorkerManager;
        // Only starts the sync; the refresh indicator keeps spinning until stopRefreshing is
        // called on the fragment.
        syncWorkerManager.startSync(SyncType.COACH_SELECTED_CLIENT_SYNC.getType());
    }
}
