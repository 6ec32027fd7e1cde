package client.info.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.workers.SyncWorkerManager;
import app.sync.worker.SyncType;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ClientInfoFragment fragment;

    public SwipeRefreshListener(ClientInfoFragment clientInfoFragment) {
        this.fragment = clientInfoFragment;
    }

    /**
     * A pull to refresh starts a sync of only the selected client and does not reload the data
     * itself.
     */
    @Override
    public final void onRefresh() {
        SyncWorkerManager syncWorkerManager = this.fragment.getPresenter().syncWorkerManager;
        if (syncWorkerManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncWorkerManager");
            throw null;
        }
        syncWorkerManager.startSync(SyncType.COACH_SELECTED_CLIENT_SYNC.getType());
    }
}
