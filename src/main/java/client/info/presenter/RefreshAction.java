/*
 * Completes a client refresh by hiding the pull-to-refresh indicator and then showing the client
 * info through the presenter's view.
 */
package client.info.presenter;

import app.android.mobile.structure.presentation.screen.coach.client.base.action.ClientAction;

public final class RefreshAction extends ClientAction {
    public final ClientInfoPresenter presenter;

    public RefreshAction(ClientInfoPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFinished() {
        ClientInfoPresenter.getView(presenter).hideRefreshing();
        ClientInfoPresenter.getView(presenter).showClientInfo();
    }
}
