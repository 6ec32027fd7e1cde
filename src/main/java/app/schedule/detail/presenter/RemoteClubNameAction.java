package app.schedule.detail.presenter;

import app.club.mapping.Club;
import rx.functions.Action1;

/** Shows the name of the club loaded from the server (nothing when the server has no such club). */
public final class RemoteClubNameAction implements Action1<Club> {
    public final EventDetailPresenter presenter;

    public RemoteClubNameAction(EventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Club club) {
        if (club != null) {
            presenter.view.showClubName(club.name);
        }
    }
}
