/*
 * Click callback for the coach products card. It drops the clicked view, asks the card's presenter
 * to toggle its expanded state, and returns Unit so it can serve as a Kotlin (View) -> Unit
 * function.
 */
package app.solranix.products.card;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.solranix.products.view.CoachProductsCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CoachProductsClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final CoachProductsCard card;

    @Override
    public Unit invoke(View view) {
        this.card.getPresenter().toggleExpanded();
        return Unit.INSTANCE;
    }

    public CoachProductsClickAction(CoachProductsCard coachProductsCard) {
        super(1);
        this.card = coachProductsCard;
    }
}
