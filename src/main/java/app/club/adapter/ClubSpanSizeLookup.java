/*
 * Sets how many grid columns a row fills, based on each position's view type in the fragment's
 * ClubAdapter.
 */
package app.club.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ClubSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	public final CustomHomeFragment adapter;

	public ClubSpanSizeLookup(CustomHomeFragment customHomeFragment) {
		this.adapter = customHomeFragment;
	}

	@Override
	public int getSpanSize(int position) {
		int viewType = this.adapter.getClubAdapter().items.get(position).getViewType();
		// With spanCount 3, type MAX_VALUE (header) gets 3, MAX_VALUE - 2 (banners) gets 3, and
		// MAX_VALUE - 1 or any other type gets 1.
		return viewType == Integer.MAX_VALUE ? this.adapter.spanCount : viewType == Integer.MAX_VALUE - 1 ? 1 : viewType == Integer.MAX_VALUE - 2 ? this.adapter.spanCount : 1;
	}
}
