/*
 * Kotlin function object used as a click callback for the coach connection card. Invoking it
 * ignores the clicked view, tells the card's presenter that the connection button was clicked, and
 * returns Unit.
 */
package app.solranix.connect;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.solranix.connecttocoach.view.ConnectDisconnectWithCoachCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConnectCoachClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final ConnectDisconnectWithCoachCard card;

    @Override
    public Unit invoke(View view) {
        this.card.getPresenter().onConnectionButtonClicked();
        return Unit.INSTANCE;
    }

    public ConnectCoachClickAction(ConnectDisconnectWithCoachCard connectDisconnectWithCoachCard) {
        // The 1 passed to Lambda is the function's arity, matching its single View parameter.
        super(1);
        this.card = connectDisconnectWithCoachCard;
    }
}
