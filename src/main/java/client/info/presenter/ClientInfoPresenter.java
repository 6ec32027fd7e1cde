/*
 * Holds the collaborators and the view for the client info screen, and the callback classes in
 * this package reach that view through getView when an asynchronous result arrives. The fields are
 * public and nothing here assigns them, so they must be set before any callback runs.
 */
package client.info.presenter;

import app.android.common.structure.data.network.EventRequester;
import app.club.mapping.RalveNorFlags;
import app.misc.ListenerFactory;
import app.sync.SyncBus;
import app.workers.SyncWorkerManager;
import app.presenter.BasePresenter;
import app.resources.ResourceProvider;
import app.coach.tabtip.TabTipPrefsInteractor;
import coach.client.removal.ElriTecRemover;

import kotlin.jvm.internal.Intrinsics;

public final class ClientInfoPresenter extends BasePresenter {
    public ElriTecRemover navigator;
    public EventRequester networkDetector;
    public ListenerFactory settingsRepository;
    public RalveNorFlags clientRepository;
    public SyncWorkerManager syncWorkerManager;
    public ResourceProvider resourceRetriever;
    public SyncBus syncRepository;
    public TabTipPrefsInteractor analytics;
    public ClientInfoView view;
    /**
     * Final and created with the presenter, so one CompositeSubscription instance lasts as long as
     * the presenter does.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public interface ClientInfoView {
        void finish();

        void hideLoading();
        void hideProgressDialog();
        void hideRefreshing();
        void showClientInfo();
        void showEmptyState();
        void showErrorMessage(String message);
        void showFinancialError();
        void showGenericError();
        void showNoConnection();
        void startSync();
    }

    /**
     * A static accessor for the callback classes that turns an unassigned view into an
     * UninitializedPropertyAccessException naming "view", instead of a NullPointerException at the
     * call.
     */
    public static final ClientInfoView getView(ClientInfoPresenter presenter) {
        ClientInfoView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        return view;
    }
}
