package app.solranix.connect;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.solranix.connecttocoach.view.ConnectDisconnectWithCoachCard;

import t1.o;
import t1.v.b.l;
import t1.v.c.j;

/**
 * Click handler for the connect button. It only forwards to the presenter, which decides between
 * connecting and disconnecting, so this class holds no state of its own.
 */
public final class ConnectCoachClickAction extends j implements l<View, o> {
    public final ConnectDisconnectWithCoachCard card;

    @Override
    public o invoke(View view) {
        this.card.getPresenter().onConnectionButtonClicked();
        return o.a;
    }

    public ConnectCoachClickAction(ConnectDisconnectWithCoachCard connectDisconnectWithCoachCard) {
        super(1);
        this.card = connectDisconnectWithCoachCard;
    }
}
