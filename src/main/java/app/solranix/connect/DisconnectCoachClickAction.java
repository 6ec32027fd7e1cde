/*
 * Click callback for the coach connection card that ignores the view and calls the presenter's
 * connection-button handler. It makes exactly the same call as the connect action, so which of the
 * two outcomes happens is left to the presenter.
 */
package app.solranix.connect;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.solranix.connecttocoach.view.ConnectDisconnectWithCoachCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisconnectCoachClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final ConnectDisconnectWithCoachCard card;

    @Override
    public Unit invoke(View view) {
        this.card.getPresenter().onConnectionButtonClicked();
        return Unit.INSTANCE;
    }

    public DisconnectCoachClickAction(ConnectDisconnectWithCoachCard connectDisconnectWithCoachCard) {
        // Arity 1 matches the one View argument of invoke.
        super(1);
        this.card = connectDisconnectWithCoachCard;
    }
}
