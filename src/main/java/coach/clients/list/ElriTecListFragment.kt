/*
 * Shows a coach's client list as a paged, searchable list with a floating action menu and an
 * options menu, and turns presenter calls into visible state. onCreate builds the presenter and
 * dialogs from a fragment component, and onViewCreated wires the search bar, swipe refresh,
 * pagination, adapter and buttons before it sets presenter.view, so the presenter's later
 * callbacks find the views ready. User actions go to the presenter, and the presenter calls back
 * through the view interface to fill the list, toggle controls and open dialogs. Flags kept in
 * fields decide which menu items onPrepareOptionsMenu shows and whether updateTitle may change the
 * toolbar.
 */
package coach.clients.list

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coach.client.list.ElriTecAdapter
import app.coach.model.CoachSettings
import coach.clients.mapper.CoachClientDataMapper
import coach.clients.presenter.CoachClientListPresenter
import app.menu.NavigationMenuItem
import common.upgrade.UpgradeMembershipDialog
import app.ui.login.CollectionUtils
import app.elritec.mapper.ElriTec
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFabMenu
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.virtuagym.pro.vondelgym.R
import app.di.providers.scope.AppComponent
import app.activity.strength.ComponentFactories
import kotlinx.android.synthetic.main.fragment_coach_client_list.*
import velrato.android.common.structure.domain.branding.AccentColor
import app.contact.ContextHolder
import app.dialog.DialogFactory
import app.dialog.LoadingDialog
import app.dialog.base.BaseDialog.Listener as DeleteConfirmationListener
import app.ui.extensions.gone
import app.ui.extensions.show
import app.misc.ListenerFactory
import app.pagination.PaginationHandler
import app.di.component.schedule.provideDialogFactory

class ElriTecListFragment : Fragment(), CoachClientListPresenter.ElriTecListView, NavigationMenuItem.MenuItemListener {

    /**
     * Set by onOpened and refreshView and cleared by onClosed; updateTitle changes the toolbar
     * only while this is true.
     */
    private var pageVisible = true
    /**
     * addVisible and searchVisible are always set to opposite values by showAddOption and
     * hideAddOption, so the menu offers either add or search.
     */
    private var addVisible = true
    /**
     * Overrides both item flags: when false, onPrepareOptionsMenu hides add and search whatever
     * their own flags say.
     */
    private var optionsMenuEnabled = true
    private var searchVisible = false

    /**
     * Replaced on every showProgress call, so dismissProgress only closes the most recently shown
     * dialog.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Both views come from ViewStubs on first use and are kept here, because a stub can be
     * inflated only once.
     */
    private var maxAmountOfClientsNotice: TextView? = null
    private var freemiumUpgradeButton: View? = null

    lateinit var presenter: CoachClientListPresenter
    private lateinit var dialogUpgradeMembership: UpgradeMembershipDialog
    private lateinit var dialogFactory: DialogFactory
    private lateinit var paginationHandler: PaginationHandler
    private lateinit var elriTecAdapter: ElriTecAdapter
    private lateinit var accent: AccentColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every dependency below, except the objects built directly, comes from this component.
        val clientFragmentComponent = ComponentFactories.createFragmentComponent(this)

        // The presenter is built and filled in by hand; the view is attached later, in
        // onViewCreated.
        presenter = CoachClientListPresenter().apply {
            elriTecRepository = clientFragmentComponent.clientMetadataSettingsManagerProvider.get()
            scheduleEventRetrieveInteractor = clientFragmentComponent.provideTrainingSessionManager()
            navigator = clientFragmentComponent.provideNavigator()
            clubFeatures = ListenerFactory()
            ixbeDorSync = clientFragmentComponent.provideEventSync()
            trainingDetailsBuilder = clientFragmentComponent.provideTransientTrainingSession()
            clubRepository = CoachClientDataMapper()
            elriTecUnsubscribeInteractor = clientFragmentComponent.provideElriTecUnsubscribeInteractor()
            activityCalorieCalculator = clientFragmentComponent.provideActivityCalorieCalculator()
            contextHolder = ContextHolder().apply { context = clientFragmentComponent.appDependencies.context }
            analyticsInteractor = clientFragmentComponent.provideAnalyticsInteractor()
            eventRequester = clientFragmentComponent.provideOnDemandSyncRequester()
        }

        dialogFactory = clientFragmentComponent.provideDialogFactory()

        dialogUpgradeMembership = UpgradeMembershipDialog().apply {
            navigator = clientFragmentComponent.provideNavigator()
            accentColors = clientFragmentComponent.appDependencies.accentColor
            scheduleEventRetrieveInteractor = CoachClientDataMapper()
        }

        accent = clientFragmentComponent.appDependencies.accentColor

        // Without this call the fragment never gets onCreateOptionsMenu or onPrepareOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_coach_client_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_coach_client_list, container, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // An item shows only when its own flag and optionsMenuEnabled are both true. The
        // null-aware calls skip any item the inflated menu lacks.
        menu.findItem(R.id.menu_item_add)?.isVisible = addVisible && optionsMenuEnabled
        menu.findItem(R.id.menu_item_search)?.isVisible = searchVisible && optionsMenuEnabled
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_add) {
            presenter.onAddIconClicked()
            return true
        }
        if (item.itemId == R.id.menu_item_search) {
            search_bar.reveal(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each change to the query text goes straight to the presenter, which does the filtering.
        search_bar.setOnQueryTextChangedListener {
            presenter.onQueryTextChanged(it)
        }

        setupToolbar()

        swipe_refresh.setOnRefreshListener {
            presenter.onCoachClientsRequested()
        }

        coach_client_list.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()

            // Scroll events are forwarded to the pagination handler. It is assigned a few lines
            // below in the same method, before any scroll can happen.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    paginationHandler.internalScrollListener.onScrolled(recyclerView, dx, dy)
                }
            })
        }

        // The page size sets how many clients one page holds when the handler decides to ask for
        // more.
        paginationHandler = PaginationHandler(
                coach_client_list,
                coach_client_list.layoutManager as LinearLayoutManager,
                AMOUNT_OF_CLIENTS_PER_PAGE)
        paginationHandler.scrollListener = object : PaginationHandler.ScrollListener {
            override fun onLoadMore() {
                presenter.onLoadMore()
            }
        }
        // A tapped row hands its client object, not its position, to the presenter.
        elriTecAdapter = ElriTecAdapter(false) { clickedItem ->
            presenter.onClientClicked(clickedItem.elriTec)
        }
        coach_client_list.adapter = elriTecAdapter

        // Works as a toggle: it closes an open search bar, or else collapses the FAB menu first so
        // the menu and the search bar are not open together.
        fab_search.setOnClickListener {
            if (search_bar.isOpen) {
                search_bar.close(true)
            } else {
                (fab_collapsed as BrandAwareFabMenu).close(true)
                search_bar.reveal(true)
            }
        }

        fab_extended.setIconResource(R.drawable.fab_add)
        fab_extended.setOnClickListener { presenter.onAddIconClicked() }

        fab_item_add.setOnClickListener { presenter.onAddClicked() }

        fab_item_add_from_contacts.setOnClickListener { presenter.onAddFromContactsClicked() }

        // Assigned last so that everything the presenter may touch through the view is already set
        // up.
        presenter.view = this
    }

    fun setupToolbar() {
        if (activity != null) {
            // Uses the host activity's action bar as the toolbar. The cast throws if the host is
            // not an AppCompatActivity.
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(toolbar)
            val actionBar = activity.supportActionBar
            actionBar?.setTitle(R.string.clients)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The order is kept: a leftover refresh spinner is cleared first, and then the presenter
     * refreshes, resumes and asks for the list.
     */
    override fun onResume() {
        super.onResume()

        presenter.apply {
            view.stopRefreshing()
            onRefresh()
            onResumed()
            onListRequested()
        }
    }

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    /**
     * Each time the page is reopened the list goes back to the top.
     */
    override fun onOpened() {
        pageVisible = true

        coach_client_list.scrollToPosition(0)
    }

    override fun onClosed() {
        // This callback can arrive before onCreate has assigned the presenter. Reading an unset
        // lateinit property would throw UninitializedPropertyAccessException.
        if (::presenter.isInitialized) {
            presenter.onClosed()
        }
        pageVisible = false
    }

    /**
     * The client limit for the number of coaching clients has been reached
     * @param elriTec the selected {@ElriTec} to unsubscribe
     * @param count limit of the number of coaching clients
     */
    override fun confirmUnsubscribe(elriTec: ElriTec, count: Int) {
        // Joins two strings with a space: the limit warning filled with the count, and the
        // unsubscribe question filled with the client's full name.
        val message = resources.getString(R.string.freemium_warning_max_clients, count.toString()) + " " + resources.getString(R.string.want_to_unsubscribe, elriTec.fullName)

        val unsubscribeDialog = dialogFactory.createTitledDialog(null,
                message,
                R.string.unsubscribe)
        // Only confirming passes the client on to the presenter. Both buttons dismiss the dialog.
        unsubscribeDialog.listener = object : DeleteConfirmationListener {
            override fun onConfirm(dialog: Dialog?) {
                presenter.onUnsubscribeConfirmed(elriTec)
                dialog?.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        unsubscribeDialog.show()
    }

    /**
     * Replaces the whole list. Marking loading as finished first lets the pagination handler ask
     * for the next page later.
     */
    override fun setClients(items: List<CoachSettings>) {
        paginationHandler.onLoadingFinished()
        elriTecAdapter.apply {
            setClients(items)
            notifyDataSetChanged()
        }
    }

    override fun appendClients(items: MutableList<CoachSettings>) {
        // The old count is read before adding, so the inserted range starts at the old end. With
        // 10 rows and 10 new ones this notifies insertion at 10 for 10 items.
        val itemCount = elriTecAdapter.itemCount
        val itemCountInserted = items.size
        elriTecAdapter.addClients(items)

        elriTecAdapter.notifyItemRangeInserted(itemCount, itemCountInserted)
    }

    override fun isPageVisible(): Boolean = pageVisible

    override fun collapseFabMenu() {
        fab_collapsed?.close(false)
    }

    override fun hideClientsList() {
        coach_client_list.gone()
    }

    override fun showClientsList() {
        coach_client_list.show()
    }

    override fun hideSearchFab() {
        fab_search?.gone()
    }

    override fun showSearchFab() {
        fab_search?.show()
    }

    override fun hideFabMenu() {
        fab_collapsed?.gone()
    }

    override fun showFabMenu() {
        fab_collapsed?.show()
    }


    override fun hideExtendedButton() {
        fab_extended?.gone()
    }

    override fun showExtendedButton() {
        fab_extended?.show()
    }

    /**
     * These change only the flags. The menu shows the change at its next preparation, for example
     * after showOptionsMenu or hideOptionsMenu invalidates it.
     */
    override fun hideAddOption() {
        addVisible = false
        searchVisible = true
    }

    override fun showAddOption() {
        addVisible = true
        searchVisible = false
    }

    /**
     * Invalidating makes the framework call onPrepareOptionsMenu again, which applies the new
     * flag.
     */
    override fun hideOptionsMenu() {
        optionsMenuEnabled = false
        (activity as AppCompatActivity).invalidateOptionsMenu()
    }

    override fun showOptionsMenu() {
        optionsMenuEnabled = true
        (activity as AppCompatActivity).invalidateOptionsMenu()
    }

    /**
     * Runs only while the page is visible and attached. With clientCount 3 the title becomes the
     * clients string followed by " (3)"; with 0 or less no count is added.
     */
    override fun updateTitle(clientCount: Int) {
        if (activity != null && pageVisible) {
            setupToolbar()

            val title = StringBuilder(resources.getString(R.string.clients))
            if (clientCount > 0) {
                title.append(" (").append(clientCount).append(")")
            }
            (activity as AppCompatActivity).supportActionBar!!.title = title.toString()
        }
    }

    override fun showUpgradeButton() {
        // The first call inflates the stub and lays out the button; later calls only restore the
        // padding and show the cached button, because the stub is gone after inflation.
        if (freemiumUpgradeButton == null) {
            val stub = view?.findViewById<ViewStub>(R.id.upgrade_button_stub)
            val upgradeButton = stub!!.inflate()
            freemiumUpgradeButton = upgradeButton
            freemiumUpgradeButton?.show()

            // Pins the full-width button to the parent's bottom, with a keyline1 margin on every
            // side.
            val buttonLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)
            buttonLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            val keyline1 = resources.getDimension(R.dimen.keyline1).toInt()
            buttonLayoutParams.setMargins(keyline1, keyline1, keyline1, keyline1)
            freemiumUpgradeButton!!.layoutParams = buttonLayoutParams

            updateFabMenuPadding(R.dimen.fab_above_freemium_button)

            // Anchors the search FAB just above the upgrade button at the right edge, so the
            // button does not cover it.
            val fabLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)
            fabLayoutParams.bottomToTop = freemiumUpgradeButton!!.id
            fabLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            val keyline1FloatingActionButton = resources.getDimension(R.dimen.keyline1).toInt()
            fabLayoutParams.setMargins(keyline1FloatingActionButton, keyline1FloatingActionButton, keyline1FloatingActionButton, keyline1FloatingActionButton)
            fab_search!!.layoutParams = fabLayoutParams

            // The button leads straight to the upgrade screen through the presenter's navigator.
            freemiumUpgradeButton!!.setOnClickListener { presenter.navigator.navigateToUpgrade() }
        } else {
            updateFabMenuPadding(R.dimen.fab_above_freemium_button)
            freemiumUpgradeButton?.show()
        }
    }

    /**
     * Sets the FAB menu's bottom padding to the given dimension, with keyline1 on the other sides,
     * and raises the menu above its siblings so the upgrade button cannot cover it.
     */
    fun updateFabMenuPadding(paddingBottomDimension: Int) {
        val fabMenuPaddingBottomPx = resources.getDimension(paddingBottomDimension).toInt()
        val keyline1 = resources.getDimension(R.dimen.keyline1).toInt()
        fab_collapsed
                .setPadding(keyline1, keyline1, keyline1, fabMenuPaddingBottomPx)

        fab_collapsed
                .bringToFront()
    }

    /**
     * Does nothing if the button was never inflated. Otherwise it resets the FAB padding to
     * keyline1 and hides the button.
     */
    override fun hideUpgradeButton() {
        if (freemiumUpgradeButton != null) {
            updateFabMenuPadding(R.dimen.keyline1)
            freemiumUpgradeButton?.gone()
        }
    }

    override fun showMaxClientsNotice(clientCount: Int) {
        // As with the upgrade button, the stub is inflated once and the TextView is kept for later
        // calls.
        if (maxAmountOfClientsNotice == null) {
            val stub = view?.findViewById<ViewStub>(R.id.notice_stub)
            maxAmountOfClientsNotice = stub!!.inflate() as TextView
            maxAmountOfClientsNotice!!.show()
            val elriTecListLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // In ConstraintLayout a size of 0 means "match constraints", so the refresh layout
            // fills the space between the notice and the parent's bottom edge.
            elriTecListLayoutParams.width = 0
            elriTecListLayoutParams.height = 0
            elriTecListLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            elriTecListLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            elriTecListLayoutParams.topToBottom = maxAmountOfClientsNotice!!.id
            elriTecListLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            swipe_refresh!!.layoutParams = elriTecListLayoutParams

            val noticeLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // Puts the notice directly under the toolbar, so the order is toolbar, notice, list.
            noticeLayoutParams.topToBottom = toolbar!!.id
            maxAmountOfClientsNotice!!.layoutParams = noticeLayoutParams
        } else {
            maxAmountOfClientsNotice?.show()
        }
        // The text is set on every call, so a changed count shows even when the notice already
        // exists.
        maxAmountOfClientsNotice!!.text = resources.getString(R.string.freemium_warning_max_clients_for_coaching, clientCount)
    }

    override fun hideMaxClientsNotice() {
        maxAmountOfClientsNotice?.gone()
    }

    /**
     * Marks the page visible again and, once a presenter exists, clears the list and asks for it
     * from the start.
     */
    override fun refreshView() {
        pageVisible = true
        if (::presenter.isInitialized) {
            presenter.run {
                resetList()
                onListRequested()
            }
        }
    }

    override fun setLabel(title: String) {}

    override fun setCount(count: Int) {}

    override fun setTitleResource(titleResource: Int) {}

    /**
     * The cast allows null, so nothing happens once the refresh layout view is gone.
     */
    override fun stopRefreshing() {
        (swipe_refresh as BrandAwareSwipeRefreshLayout?)?.isRefreshing = false
    }

    /**
     * The dialog cannot be cancelled by the user; it stays until dismissProgress is called.
     */
    override fun showProgress() {
        progressDialog = LoadingDialog(requireActivity(), R.string.please_wait)
        progressDialog?.color = accent.color
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun dismissProgress() {
        progressDialog?.dismiss()
    }

    override fun showAddClientPermissionWarning() {
        val permissionDialog = dialogFactory.createMessageFromResource(R.string.permission_warning_add_client)
        permissionDialog.show()
    }

    override fun openSearch() {
        search_bar?.reveal(true)
    }

    /**
     * The option labels come from a string array resource, in the same order as the dialog's
     * items.
     */
    override fun showAddClientOptions() {
        val items = resources.getStringArray(R.array.add_client_options)
        val options = CollectionUtils.stringListOf(*items)

        // Item 0 starts a new client; any other index opens selection from contacts. The dialog is
        // dismissed after either choice.
        val dialog = dialogFactory.createListDialog(options, DialogInterface.OnClickListener { dialog, which ->
            if (which == 0) {
                presenter.onNewClientClicked()
            } else {
                presenter.onSelectClientsFromContactsClicked()
            }
            dialog.dismiss()
        }, null)
        dialog.show()
    }

    /**
     * Shared by the empty-state methods below: each passes its own image and message and makes the
     * panel visible.
     */
    fun showNoContent(resource: Int, message: String) {
        no_content.setContent(resource, message)
        no_content.visibility = View.VISIBLE
    }

    override fun showNoFemaleClients() {
        val noContentMessage = resources.getString(R.string.coach_no_clients)
        showNoContent(R.drawable.ic_gender_profiles_female, noContentMessage)
    }

    override fun showNoMaleClients() {
        val noContentMessage = resources.getString(R.string.coach_no_clients)
        showNoContent(R.drawable.ic_gender_profiles_male, noContentMessage)
    }

    /**
     * Unlike the other empty states, this one also applies the search style to the panel.
     */
    override fun showNoSearchResults() {
        val noContentMessage = resources.getString(R.string.no_content_coach_clients)
        showNoContent(R.drawable.ic_no_search_results, noContentMessage)
        no_content.applySearchStyle()
    }

    override fun hideNoContent() {
        no_content.gone()
    }

    override fun showNetworkErrorDialog() {
        dialogFactory.createMessageFromResource(R.string.signuplogin_error_network_message).show()
    }

    /**
     * Shows the dialog only while an activity, and so its fragment manager, is available;
     * otherwise the call does nothing.
     */
    override fun showUpgradeMembershipDialog() {
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let {
            dialogUpgradeMembership.show(it, "")
        }
    }

    override fun showClientLimitDialog() {
        val message = dialogFactory.createMessageFromResource(R.string.warning_limit_clients_reached)
        message.show()
    }

    companion object {
        /**
         * Page size given to the PaginationHandler in onViewCreated.
         */
        const val AMOUNT_OF_CLIENTS_PER_PAGE = 10
    }
}
