/*
 * Shows a new list of adapter items in the presenter's view. It then sets the grid span count from
 * the 'primary_club.items_per_row' setting (default 2) and the banner flag from the presenter's
 * clubChsInteractor.
 */
package app.club.presenter;

import java.util.List;

import app.adapter.AdapterItem;
import app.club.model.ClubChsInteractor;
import app.settings.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClubItemsUpdater extends Lambda<Unit> implements Function1<List<AdapterItem>, Unit> {

	public final ClubsPresenter presenter;

	public ClubItemsUpdater(ClubsPresenter receiver) {
		super(1);
		presenter = receiver;
	}

	@Override
	public Unit invoke(List<AdapterItem> list) {
		List<AdapterItem> it = list;
		Intrinsics.checkParameterIsNotNull(it, "it");
		ClubsPresenter.getView(this.presenter).setItems(it);
		ClubsPresenter.ClubsView view = ClubsPresenter.getView(this.presenter);
		// A null clubChsInteractor throws UninitializedPropertyAccessException after the items are
		// already shown but before setSpanCount runs. The span count itself comes from settings,
		// not from the interactor.
		ClubChsInteractor clubChsInteractor = this.presenter.clubChsInteractor;
		if (clubChsInteractor == null) {
			Intrinsics.throwUninitializedPropertyAccessException("clubChsInteractor");
			throw null;
		}
		view.setSpanCount(App.getInt("primary_club.items_per_row", 2));
		ClubsPresenter.ClubsView view2 = ClubsPresenter.getView(this.presenter);
		ClubChsInteractor clubChsInteractor2 = this.presenter.clubChsInteractor;
		if (clubChsInteractor2 != null) {
			view2.setHasBanners(clubChsInteractor2.hasBanners);
			return Unit.INSTANCE;
		}
		Intrinsics.throwUninitializedPropertyAccessException("clubChsInteractor");
		throw null;
	}
}
