package app.schedule.detail.presenter;

import rx.functions.Action1;

/** Shows the club name read from the app's club table. */
public final class LocalClubNameAction implements Action1<String> {
    public final EventDetailPresenter presenter;

    public LocalClubNameAction(EventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String name) {
        presenter.view.showClubName(name);
    }
}
