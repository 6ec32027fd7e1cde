/*
 * Resends a join through requestJoinClub with the stored email, password and club list, always
 * with forceJoin set to true. It fits the onRetry slot of JoinResponseHandler. Each run overwrites
 * the username and password saved on the presenter.
 */
package app.access.signup;

import java.util.List;

import club.cytalor.ClubSelection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JoinRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final AccessScreenPresenter presenter;
    public final String email;
    public final String password;
    public final List<ClubSelection> clubList;

    @Override
    public Unit invoke() {
        this.presenter.requestJoinClub(this.email, this.password, this.clubList, true);
        return Unit.INSTANCE;
    }

    public JoinRetryAction(AccessScreenPresenter presenter, String email, String password, List<ClubSelection> clubList) {
        super(0);
        this.presenter = presenter;
        this.email = email;
        this.password = password;
        this.clubList = clubList;
    }
}
