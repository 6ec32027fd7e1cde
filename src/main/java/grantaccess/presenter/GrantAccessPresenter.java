/*
 * Holds the grant-access screen's View, mapper and analytics tracker. Its static helpers let the
 * handler classes reach the view and choose between granted and denied from an expiry Timestamp.
 */
package grantaccess.presenter;

import app.analytics.events.AnalyticsTracker;
import app.presenter.BaseListPresenter;
import app.units.Timestamp;
import grantaccess.data.GrantAccessMapper;

public final class GrantAccessPresenter extends BaseListPresenter {

    /**
     * Created eagerly, so it is never null; subscriptions added to it can be cleared together.
     */
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public View view;
    public GrantAccessMapper mapper;
    public AnalyticsTracker interactor;

    public interface View {

        void showLoader();

        void hideLoader();

        void showRetry();

        void showNotice();

        void showPrompt();

        void showContent();

        void showRevokeConfirmation();

        void showGrantConfirmation();

        void showConnectionError();

        void showAccessGranted(Timestamp accessUntil);

        void showAccessDenied();

        void showErrorMessage(String message);

        void showOfferDialog();
    }

    public static final View getView(GrantAccessPresenter presenter) {
        return presenter.view;
    }

    /**
     * Shows granted only when accessUntil is in the future, so an expiry now or in the past shows
     * denied. A null view throws NullPointerException.
     */
    public static final void handleAccess(GrantAccessPresenter presenter, Timestamp accessUntil) {
        if (accessUntil.isInFuture()) {
            presenter.view.showAccessGranted(accessUntil);
        } else {
            presenter.view.showAccessDenied();
        }
    }
}
