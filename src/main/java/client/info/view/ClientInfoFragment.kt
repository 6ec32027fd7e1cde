// The coach's client info page of the selected client: the navigation cards to its edit screens, the card that ends the coaching, and a sync of the client (pull to refresh or the sync button).
package client.info.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.strength.ComponentFactories
import app.club.mapping.RalveNorFlags
import app.coach.tabtip.TabTipPrefsInteractor
import app.misc.ListenerFactory
import app.sync.SyncBus
import app.sync.worker.SyncType
import client.info.presenter.ClientInfoPresenter
import client.info.presenter.RefreshAction
import client.info.presenter.ReloadAction
import client.info.presenter.ReloadOnResultAction
import client.info.presenter.ErrorHandler
import coach.clients.list.provideElriTecUnsubscribeInteractor
import coach.clients.list.provideOnDemandSyncRequester
import coach.clients.list.provideActivityCalorieCalculator
import rx.android.schedulers.AndroidSchedulers
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.ClientInfoCard
import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard

/**
 * Acts as the presenter's view: the presenter calls back here to toggle the refresh spinner, show
 * error toasts, hide the cards or close the hosting activity.
 */
class ClientInfoFragment : Fragment(), ClientInfoPresenter.ClientInfoView {

    lateinit var presenter: ClientInfoPresenter

    /**
     * Builds the presenter by hand from the fragment's component before any view exists, so the
     * listeners set up in onViewCreated can already reach it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentFactories.createFragmentComponent(this)
        // Each collaborator is a field set after construction, and the presenter's view is set
        // last, to this fragment.
        presenter = ClientInfoPresenter().also {
            it.navigator = component.provideElriTecUnsubscribeInteractor().remover
            it.networkDetector = component.provideOnDemandSyncRequester()
            it.settingsRepository = ListenerFactory()
            it.clientRepository = RalveNorFlags().apply {
                context = requireContext().applicationContext
                userDetails = component.provideActivityCalorieCalculator()
            }
            it.syncWorkerManager = component.appComponent.syncWorkerManager()
            it.resourceRetriever = component.appComponent.resourceProvider()
            it.syncRepository = SyncBus()
            it.analytics = TabTipPrefsInteractor()
            it.view = this
        }
    }

    /**
     * Inflates without attaching, since the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_client_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.client_info_refresh).setOnRefreshListener(SwipeRefreshListener(this))
        val syncClick = NetworkAwareClickListener(this)
        // The listener object is wrapped in a lambda, so each tap of the sync button calls its
        // invoke with the tapped view.
        view.findViewById<View>(R.id.client_info_sync).setOnClickListener { syncClick.invoke(it) }
        view.findViewById<DisconnectClientCard>(R.id.disconnect_client_card).apply {
            listener = DisconnectClientListener(this@ClientInfoFragment)
            // One ErrorHandler is built per created view and every error of the disconnect card is
            // passed to it.
            val onError = ErrorHandler(presenter)
            errorListener = { error -> onError.invoke(error) }
        }
        // After each sync of the selected client (or its failure or cancel) the spinner stops and the cards are built again.
        presenter.subscriptions.add(SyncBus.syncFinished.observeOn(AndroidSchedulers.mainThread()).subscribe(RefreshAction(presenter)))
        presenter.subscriptions.add(SyncBus.syncErrorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(ReloadOnResultAction<Any>(presenter)))
        presenter.subscriptions.add(SyncBus.syncCancelledSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(ReloadAction<Any>(presenter)))
    }

    /**
     * Refreshes the cards' visibility each time the fragment comes back to the front, such as on
     * returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        showClientInfo()
    }

    /**
     * clear() ends the sync subscriptions but leaves the composite usable, so the next
     * onViewCreated can add new ones to it.
     */
    override fun onDestroyView() {
        presenter.subscriptions.clear()
        super.onDestroyView()
    }

    /**
     * Looks the layout up on every call, and requireView throws when the fragment has no view.
     */
    private fun refreshLayout() = requireView().findViewById<SwipeRefreshLayout>(R.id.client_info_refresh)

    override fun finish() {
        activity?.finish()
    }

    override fun hideLoading() {
        refreshLayout().isRefreshing = false
    }

    /**
     * The progress dialog here is the same refresh spinner, so hiding it just stops the spinner.
     */
    override fun hideProgressDialog() {
        hideLoading()
    }

    override fun hideRefreshing() {
        refreshLayout().isRefreshing = false
    }

    /**
     * Unlike the other view calls, this one does nothing, rather than throwing, when the fragment
     * has no view or no cards.
     */
    override fun showClientInfo() {
        view?.findViewById<ClientInfoCard>(R.id.client_info_cards)?.refreshVisibility()
    }

    override fun showEmptyState() {
        requireView().findViewById<View>(R.id.client_info_cards).visibility = View.GONE
    }

    /**
     * Every error variant below ends here as a long toast with its own string resource.
     */
    override fun showErrorMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showFinancialError() {
        showErrorMessage(getString(R.string.client_info_financial_error))
    }

    override fun showGenericError() {
        showErrorMessage(getString(R.string.client_info_generic_error))
    }

    override fun showNoConnection() {
        showErrorMessage(getString(R.string.client_info_no_connection))
    }

    /**
     * Turns the spinner on before queueing the selected-client sync, so it stays visible for the
     * whole sync until a hide call stops it.
     */
    override fun startSync() {
        refreshLayout().isRefreshing = true
        presenter.syncWorkerManager.startSync(SyncType.COACH_SELECTED_CLIENT_SYNC.type)
    }
}
