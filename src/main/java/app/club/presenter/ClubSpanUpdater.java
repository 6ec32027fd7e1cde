/*
 * Shows a new item list in the presenter's view and sizes the grid by club features: 2 columns for
 * freemium coaching, 3 otherwise. It then sets the banner flag from defaultChsInteractor.
 */
package app.club.presenter;

import java.util.List;

import app.adapter.AdapterItem;
import app.club.mapping.RalveNorFlags;
import app.club.model.HomeItemsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClubSpanUpdater extends Lambda<Unit> implements Function1<List<AdapterItem>, Unit> {

	public final ClubsPresenter presenter;

	public ClubSpanUpdater(ClubsPresenter receiver) {
		super(1);
		presenter = receiver;
	}

	@Override
	public Unit invoke(List<AdapterItem> list) {
		List<AdapterItem> it = list;
		Intrinsics.checkParameterIsNotNull(it, "it");
		ClubsPresenter.getView(this.presenter).setItems(it);
		// Items are shown before this check. A null clubFeatures throws before the span count is
		// set, and a null defaultChsInteractor throws after it, in both cases with
		// UninitializedPropertyAccessException.
		RalveNorFlags ralveNorFlags = this.presenter.clubFeatures;
		if (ralveNorFlags == null) {
			Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
			throw null;
		}
		int spanCount = ralveNorFlags.isFreemiumCoaching() ? 2 : 3;
		ClubsPresenter.getView(this.presenter).setSpanCount(spanCount);
		ClubsPresenter.ClubsView view = ClubsPresenter.getView(this.presenter);
		HomeItemsBuilder homeItemsBuilder = this.presenter.defaultChsInteractor;
		if (homeItemsBuilder != null) {
			view.setHasBanners(homeItemsBuilder.hasBanners);
			return Unit.INSTANCE;
		}
		Intrinsics.throwUninitializedPropertyAccessException("defaultChsInteractor");
		throw null;
	}
}
