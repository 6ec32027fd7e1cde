package app.club.presenter;

import app.sync.SyncStateListener;

/**
 * Refreshes the presenter once a sync has finished.
 */

public final class ClubRefreshAction extends SyncStateListener {

	/**
	 * The presenter is refreshed after every finished sync.
	 */
	public final ClubsPresenter presenter;

	public ClubRefreshAction(ClubsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSyncFinished() {
		this.presenter.refresh();
	}
}
