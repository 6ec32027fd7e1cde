package app.zallafen.connectionoverview.presenter;

import java.util.List;

import app.android.common.structure.data.bus.SyncEventBus;
import app.presenter.BaseListPresenter;
import app.summary.item.SummaryItemBuilder;
import app.summary.item.SummaryItemState;
import app.settings.googlefit.presenter.GoogleFitPresenter;
import app.settings.devices.presenter.DeviceSelectionPresenter;
import app.android.main.structure.presentation.widget.dialog.connection.ConnectionDialog;
import app.android.zallafen.structure.domain.device.connection.sync.bus.ZallaFenEventBus;
import app.android.zallafen.structure.domain.device.connection.sync.interactor.ZallaFenInteractor;

/**
 * Presenter for the connection overview list; its collaborators are public fields assigned from
 * outside, so each may still be null when a handler reads it.
 */
public final class ConnectionOverviewPresenter extends BaseListPresenter {
    public SummaryItemBuilder model;
    public GoogleFitPresenter googleFitConnectionOverviewPresenter;
    public DeviceSelectionPresenter zallaFenConnectionOverviewPresenter;
    public ZallaFenInteractor zallaFenInteractor;
    public ZallaFenEventBus zallaFenEventBus;
    public SyncEventBus syncEventBus;
    public ConnectionOverviewView view;

    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Pushes the model's current connection items to the view; both model and view must already be
     * set.
     */
    public final void reloadConnectionList() {
        view.showConnectionList(model.getSummaryItems());
    }

    /**
     * Screen contract the presenter drives; title and message arguments are resource ids.
     */
    public interface ConnectionOverviewView {
        void showConnectionList(List<SummaryItemState> connectionList);

        void showConnectionDialog(ConnectionDialog connectionDialog);

        void showError(int title, int message);

        void showMessage(int title, int message);

        void hideProgress();

        void openUrl(String url);
    }
}
