package app.solranix.connect;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.solranix.connecttocoach.view.ConnectDisconnectWithCoachCard;

import t1.o;
import t1.v.b.l;
import t1.v.c.j;

/**
 * Click handler for the disconnect button. It forwards to the same presenter method as the connect
 * action, so the presenter's state alone picks the outcome.
 */
public final class DisconnectCoachClickAction extends j implements l<View, o> {
    public final ConnectDisconnectWithCoachCard card;

    @Override
    public o invoke(View view) {
        this.card.getPresenter().onConnectionButtonClicked();
        return o.a;
    }

    public DisconnectCoachClickAction(ConnectDisconnectWithCoachCard connectDisconnectWithCoachCard) {
        super(1);
        this.card = connectDisconnectWithCoachCard;
    }
}
