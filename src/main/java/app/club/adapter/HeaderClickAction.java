/*
 * When invoked with the clicked view, passes the holder's current item to ApiExecutor.itemClicks.
 */
package app.club.adapter;

import android.view.View;

import app.club.events.ApiExecutor;
import app.club.model.ClubItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeaderClickAction extends Lambda<Unit> implements Function1<View, Unit> {

	public final ClubItemDelegate.HeaderClickHolder holder;

	public HeaderClickAction(ClubItemDelegate.HeaderClickHolder holder) {
		// super(1) makes this a function of one argument.
		super(1);
		this.holder = holder;
	}

	@Override
	public Unit invoke(View it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		ClubItemDelegate.HeaderClickHolder clickHolder = this.holder;
		// Both the holder's bus and its item must be set, or UninitializedPropertyAccessException
		// is thrown. The item is then handed to ApiExecutor.itemClicks.onNext.
		if (clickHolder.bus != null) {
			ClubItem item = clickHolder.item;
			if (item == null) {
				Intrinsics.throwUninitializedPropertyAccessException("item");
				throw null;
			}
			ApiExecutor.itemClicks.onNext(item);
			return Unit.INSTANCE;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("bus");
			throw null;
		}
	}
}
