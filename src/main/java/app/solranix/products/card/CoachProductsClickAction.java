package app.solranix.products.card;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.solranix.products.view.CoachProductsCard;

import t1.o;
import t1.v.b.l;
import t1.v.c.j;

/**
 * Forwards a click anywhere on the products card to the presenter, which handles the expand and
 * collapse state.
 */
public final class CoachProductsClickAction extends j implements l<View, o> {
    public final CoachProductsCard card;

    @Override
    public o invoke(View view) {
        this.card.getPresenter().onCardClicked();
        return o.a;
    }

    public CoachProductsClickAction(CoachProductsCard coachProductsCard) {
        super(1);
        this.card = coachProductsCard;
    }
}
