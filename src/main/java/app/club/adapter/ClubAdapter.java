/*
 * Registers three delegates keyed by view type, counting down from Integer.MAX_VALUE, and returns
 * them through getDelegates. The base adapter uses them to create and bind each row.
 */
package app.club.adapter;

import android.util.SparseArray;

import app.adapter.AdapterDelegate;
import app.ui.adapter.AdapterDelegates;

public final class ClubAdapter extends AdapterDelegates {

	public SparseArray<AdapterDelegate> delegates = new SparseArray<>();

	@Override
	public SparseArray<AdapterDelegate> getDelegates() {
		return this.delegates;
	}

	public ClubAdapter() {
		setHasStableIds(false);
		// ClubSpanSizeLookup compares against these same keys. Changing a key here changes how
		// wide that row is drawn.
		this.delegates.put(Integer.MAX_VALUE, new HeaderViewDelegate());
		this.delegates.put(Integer.MAX_VALUE - 1, new ClubItemDelegate());
		this.delegates.put(Integer.MAX_VALUE - 2, new ClubBannersDelegate());
	}

	/** Shows a new list of items (the header, the tiles and the banners). */
	public void updateItems(java.util.List<app.adapter.AdapterItem> items) {
		setItems(items);
	}
}
