/*
 * Turns a swipe-to-refresh gesture into a call to the owning activity's onHeaderReady and does no
 * other refresh work.
 */
package app.screen;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final HeaderImageActivity owner;

	@Override
	public final void onRefresh() {
		owner.onHeaderReady();
	}

	public RefreshListener(HeaderImageActivity headerImageActivity) {
		this.owner = headerImageActivity;
	}
}
