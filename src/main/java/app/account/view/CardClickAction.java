/*
 * Click action for one card row, which forwards the holder's bound item to the adapter's
 * OnCardClickListener. The item is read when the tap happens, not when the action is built, so it
 * reports whatever item the holder shows at that moment.
 */
package app.account.view;

import android.view.View;

import app.account.model.NavigationCardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NavigationCardAdapter.CardViewHolder holder;

    public CardClickAction(NavigationCardAdapter.CardViewHolder cardViewHolder) {
        super(1);
        this.holder = cardViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        NavigationCardAdapter.CardViewHolder cardViewHolder = this.holder;
        NavigationCardAdapter.OnCardClickListener onCardClickListener = cardViewHolder.adapter.listener;
        NavigationCardItem navigationCardItem = cardViewHolder.item;
        // The item is set in onBindViewHolder, so a click on a holder that was never bound throws
        // UninitializedPropertyAccessException.
        if (navigationCardItem != null) {
            onCardClickListener.onCardClick(navigationCardItem);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }
}
