/*
 * Holds the connection screen's model, its two sub-presenters and its buses, and redraws the list
 * by pulling summary items from the model and pushing them to the view. ConnectionOverviewView is
 * what presenters call in terms of summary items and resource ids. The nested View maps each of
 * those calls, through default methods, onto screen-level methods, so the screen only implements
 * the View-specific ones.
 */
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
import app.analytics.events.AnalyticsTracker;
import app.settings.devices.SettingsRegistry;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;
import velrato.android.zallafen.service.go.ZallaFenGoServiceBus;
import velrato.android.zallafen.service.one.ZallaFenOneServiceBus;

public final class ConnectionOverviewPresenter extends BaseListPresenter {
    /**
     * Source of the summary items; each reload reads it anew.
     */
    public SummaryItemBuilder model;
    /**
     * Read by the connection list's action listener for Google Fit rows; if it is null there, an
     * uninitialized-property exception is thrown.
     */
    public GoogleFitPresenter googleFitConnectionOverviewPresenter;
    /**
     * Read by the action listener for device rows, to navigate, request permissions, clear stored
     * settings and open shop links.
     */
    public DeviceSelectionPresenter zallaFenConnectionOverviewPresenter;
    public ZallaFenInteractor zallaFenInteractor;
    public ZallaFenEventBus zallaFenEventBus;
    public SyncEventBus syncEventBus;
    /**
     * Receives every redraw and error; it must be set before reloadConnectionList runs.
     */
    public ConnectionOverviewView view;
    public SettingsRegistry overviewRepository;
    public ZallaFenOneServiceBus zallaFenOneServiceBus;
    public ZallaFenGoServiceBus zallaFenGoServiceBus;
    public AnalyticsTracker analyticsInteractor;

    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Rebuilds the whole list rather than patching rows, handing the model's current items to the
     * view in one call. Every refresh action and delayed runnable in this package ends here.
     */
    public final void reloadConnectionList() {
        view.showConnectionList(model.getSummaryItems());
    }

    public interface ConnectionOverviewView {
        void showConnectionList(List<SummaryItemState> connectionList);

        void showConnectionDialog(ConnectionDialog connectionDialog);

        /**
         * Title and message are string resource ids.
         */
        void showError(int title, int message);

        void showMessage(int title, int message);

        void hideProgress();

        void openUrl(String url);
    }

    /**
     * The connection overview screen: the presenters' calls above map onto its dialogs and list.
     */
    public interface View extends ConnectionOverviewView {
        /**
         * Backs showError, so every presenter error lands here.
         */
        void showMessageDialog(int titleResId, int messageResId);

        /**
         * Backs showMessage.
         */
        void showPromptDialog(int titleResId, int messageResId);

        /** Asks the presenter for the list again. */
        void updateConnections();

        /**
         * Receives one ConnectionListItem per summary item, in the same order.
         */
        void updateConnections(List<ConnectionListItem> listItems);

        void showScannerDialog(BLEDeviceScannerDialog scannerDialog);

        void goToWebsite(String url);

        /**
         * Wraps each summary item in a ConnectionListItem, keeping order, and passes the new list
         * to updateConnections; an empty list is passed on empty.
         */
        @Override
        default void showConnectionList(List<SummaryItemState> connectionList) {
            java.util.List<ConnectionListItem> items = new java.util.ArrayList<>();
            for (SummaryItemState state : connectionList) {
                items.add(new ConnectionListItem(state));
            }
            updateConnections(items);
        }

        /**
         * Scanner dialogs go to the screen's showScannerDialog; any other connection dialog shows
         * itself.
         */
        @Override
        default void showConnectionDialog(ConnectionDialog connectionDialog) {
            if (connectionDialog instanceof BLEDeviceScannerDialog) {
                showScannerDialog((BLEDeviceScannerDialog) connectionDialog);
            } else {
                connectionDialog.show();
            }
        }

        /**
         * Errors and messages differ only in the kind of dialog: errors use showMessageDialog and
         * messages use showPromptDialog.
         */
        @Override
        default void showError(int title, int message) {
            showMessageDialog(title, message);
        }

        @Override
        default void showMessage(int title, int message) {
            showPromptDialog(title, message);
        }

        /**
         * Hiding progress is taken as a cue to refresh through the no-argument updateConnections.
         */
        @Override
        default void hideProgress() {
            updateConnections();
        }

        /**
         * The URL is passed on unchanged.
         */
        @Override
        default void openUrl(String url) {
            goToWebsite(url);
        }
    }
}
