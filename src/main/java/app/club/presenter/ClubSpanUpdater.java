package app.club.presenter;

import java.util.List;

import app.adapter.AdapterItem;
import app.club.mapping.RalveNorFlags;
import app.club.model.HomeItemsBuilder;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Like ClubItemsUpdater, but the span count comes from the freemium coaching flag instead of a
 * setting.
 */
public final class ClubSpanUpdater extends j implements l<List<AdapterItem>, o> {

	public final ClubsPresenter presenter;

	public ClubSpanUpdater(ClubsPresenter receiver) {
		super(1);
		presenter = receiver;
	}

	@Override
	public o invoke(List<AdapterItem> list) {
		List<AdapterItem> it = list;
		i.f(it, "it");
		ClubsPresenter.getView(this.presenter).setItems(it);
		RalveNorFlags ralveNorFlags = this.presenter.clubFeatures;
		if (ralveNorFlags == null) {
			i.m("clubFeatures");
			throw null;
		}
		// Two columns when freemium coaching is on, otherwise three.
		int spanCount = ralveNorFlags.isFreemiumCoaching() ? 2 : 3;
		ClubsPresenter.getView(this.presenter).setSpanCount(spanCount);
		ClubsPresenter.ClubsView view = ClubsPresenter.getView(this.presenter);
		HomeItemsBuilder homeItemsBuilder = this.presenter.defaultChsInteractor;
		if (homeItemsBuilder != null) {
			view.setHasBanners(homeItemsBuilder.hasBanners);
			return o.a;
		}
		i.m("defaultChsInteractor");
		throw null;
	}
}
