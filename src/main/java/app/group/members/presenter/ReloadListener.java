/*
 * Sync-state listener that, when a sync finishes, calls the members presenter's hideLoading and
 * does nothing else.
 */
package app.group.members.presenter;

import app.sync.SyncStateListener;

public final class ReloadListener extends SyncStateListener {
    public final GroupMembersPresenter presenter;

    @Override
    public void onSyncFinished() {
        this.presenter.hideLoading();
    }

    public ReloadListener(GroupMembersPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
