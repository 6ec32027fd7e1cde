package app.club.adapter;

import android.view.View;

import app.club.events.ApiExecutor;
import app.club.model.ClubItem;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Posts the clicked club item to the shared itemClicks stream.
 */
public final class HeaderClickAction extends j implements l<View, o> {

	public final ClubItemDelegate.HeaderClickHolder holder;

	public HeaderClickAction(ClubItemDelegate.HeaderClickHolder holder) {
		super(1);
		this.holder = holder;
	}

	@Override
	public o invoke(View it) {
		i.f(it, "it");
		ClubItemDelegate.HeaderClickHolder clickHolder = this.holder;
		// The bus field is only checked for null; the item is posted on a static stream, not on
		// the bus.
		if (clickHolder.bus != null) {
			ClubItem item = clickHolder.item;
			if (item == null) {
				i.m("item");
				throw null;
			}
			ApiExecutor.itemClicks.b(item);
			return o.a;
		} else {
			i.m("bus");
			throw null;
		}
	}
}
