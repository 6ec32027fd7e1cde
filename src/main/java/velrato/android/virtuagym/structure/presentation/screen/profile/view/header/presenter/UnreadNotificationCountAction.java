// The count of unread notifications reached the Me tab's header: shown on the badge, hidden at 0.
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import rx.functions.Action1;

public final class UnreadNotificationCountAction implements Action1<Integer> {

    private final HomeMeHeaderPresenter presenter;

    public UnreadNotificationCountAction(HomeMeHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Integer amount) {
        if (amount != null && amount > 0) {
            presenter.view.setAmountOfUnreadNotifications(amount);
            presenter.view.showAmountOfUnreadNotifications();
        } else {
            presenter.view.hideAmountOfUnreadNotifications();
        }
    }
}
