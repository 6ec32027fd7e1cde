// Presenter of the coach's client list: pages of the stored clients by name (10 a page, searchable), the download of the clients, the client limit of the coach's membership, opening and unsubscribing a client, adding one.
package coach.clients.presenter

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.provider.ContactsContract
import app.analytics.events.AnalyticsTracker
import app.android.common.structure.data.network.EventRequester
import app.club.mapping.SubscriptionPlan
import app.club.storage.ClubTable
import app.coach.client.ClientsDownload
import app.coach.model.CoachSettings
import app.contact.ContextHolder
import app.elritec.data.ElriTecDataMapper
import app.elritec.data.SessionStore
import app.elritec.mapper.ElriTec
import app.analytics.events.ScreenName
import app.explore.events.AppNavigator
import app.misc.ListenerFactory
import app.model.Gender
import app.settings.App
import coach.client.removal.ElriTecUnsubscribeInteractor
import coach.clients.mapper.CoachClientDataMapper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile

class CoachClientListPresenter {

    lateinit var view: ElriTecListView
    /** The selected client, which the client's screens act on. */
    lateinit var elriTecRepository: SessionStore
    /** The stored clients. */
    lateinit var scheduleEventRetrieveInteractor: ElriTecDataMapper
    lateinit var navigator: AppNavigator
    lateinit var clubFeatures: ListenerFactory
    /** Downloads the coach's clients. */
    lateinit var ixbeDorSync: ClientsDownload
    /** The app's database, for the client limit of the coach's club membership. */
    lateinit var trainingDetailsBuilder: SQLiteDatabase
    lateinit var clubRepository: CoachClientDataMapper
    lateinit var elriTecUnsubscribeInteractor: ElriTecUnsubscribeInteractor
    /** The coach, whose gender picks the picture of the empty list. */
    lateinit var activityCalorieCalculator: UserProfile
    lateinit var contextHolder: ContextHolder
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var eventRequester: EventRequester

    private val subscriptions = CompositeSubscription()
    private var query = ""
    private var page = 1
    private var clientCount = 0

    /** The first page again, from the top. */
    fun resetList() {
        page = 1
    }

    fun onRefresh() {
        resetList()
    }

    fun onResumed() {
        analyticsInteractor.trackScreen(ScreenName.COACH_HOME_CLIENT_LIST)
        download(false)
    }

    /** Pull to refresh: the clients are downloaded again (when online) and the list reloaded. */
    fun onCoachClientsRequested() {
        download(true)
    }

    private fun download(userAsked: Boolean) {
        if (!eventRequester.isConnected()) {
            if (userAsked) {
                view.stopRefreshing()
                view.showNetworkErrorDialog()
            }
            return
        }
        subscriptions.add(ixbeDorSync.download()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.stopRefreshing()
                resetList()
                onListRequested()
            }, {
                view.stopRefreshing()
                if (userAsked) {
                    view.showNetworkErrorDialog()
                }
            }))
    }

    /** Loads the current page: the first replaces the list, later ones are appended. */
    fun onListRequested() {
        val requested = page
        val searched = query
        subscriptions.add(scheduleEventRetrieveInteractor.countClients(searched)
            .flatMap { count -> scheduleEventRetrieveInteractor.findClients(searched, requested, PAGE_SIZE).map { count to it } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (count, clients) -> if (searched == query) showClients(requested, count, clubRepository.map(clients)) }, { view.showNetworkErrorDialog() }))
    }

    private fun showClients(requested: Int, count: Int, items: MutableList<CoachSettings>) {
        clientCount = count
        if (requested == 1) {
            view.setClients(items)
        } else {
            view.appendClients(items)
        }
        view.updateTitle(count)
        if (count == 0) {
            view.hideClientsList()
            when {
                query.isNotBlank() -> view.showNoSearchResults()
                activityCalorieCalculator.gender == Gender.FEMALE -> view.showNoFemaleClients()
                else -> view.showNoMaleClients()
            }
        } else {
            view.hideNoContent()
            view.showClientsList()
        }
        val maxClients = maxClients()
        if (count > maxClients) {
            view.showMaxClientsNotice(maxClients)
            view.showUpgradeButton()
        } else {
            view.hideMaxClientsNotice()
            view.hideUpgradeButton()
        }
    }

    fun onLoadMore() {
        if (page * PAGE_SIZE < clientCount) {
            page++
            onListRequested()
        }
    }

    fun onQueryTextChanged(text: String) {
        query = text
        resetList()
        onListRequested()
    }

    /** Over the client limit a client can only be unsubscribed; else it becomes the selected client and opens. */
    fun onClientClicked(client: ElriTec) {
        val maxClients = maxClients()
        if (clientCount > maxClients) {
            view.confirmUnsubscribe(client, maxClients)
            return
        }
        elriTecRepository.select(client)
        navigator.openClientInvitation(false, false)
    }

    fun onUnsubscribeConfirmed(client: ElriTec) {
        if (client.isSynced && !eventRequester.isConnected()) {
            view.showNetworkErrorDialog()
            return
        }
        view.showProgress()
        subscriptions.add(elriTecUnsubscribeInteractor.unsubscribe(client)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.dismissProgress()
                resetList()
                onListRequested()
            }, {
                view.dismissProgress()
                view.showNetworkErrorDialog()
            }))
    }

    /** Adding a client past the limit asks for a bigger membership. */
    fun onAddIconClicked() {
        if (clientCount >= maxClients()) {
            view.showUpgradeMembershipDialog()
        } else {
            view.showAddClientOptions()
        }
    }

    fun onAddClicked() {
        view.collapseFabMenu()
        onAddIconClicked()
    }

    fun onAddFromContactsClicked() {
        view.collapseFabMenu()
        if (clientCount >= maxClients()) {
            view.showUpgradeMembershipDialog()
        } else {
            onSelectClientsFromContactsClicked()
        }
    }

    /** A new client is entered on the contact details screen. */
    fun onNewClientClicked() {
        navigator.openContactDetails(null)
    }

    /** The picked contact comes back to the coach home (request 13), which fills in the contact details. */
    fun onSelectClientsFromContactsClicked() {
        val pick = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        navigator.activity.startActivityForResult(pick, REQUEST_PICK_CONTACT)
    }

    fun onPause() {
        view.stopRefreshing()
    }

    fun onClosed() {
        view.collapseFabMenu()
    }

    fun onDestroy() {
        subscriptions.clear()
    }

    /** The client limit of the coach's membership in the primary club; the free tier's without one. */
    private fun maxClients(): Int {
        trainingDetailsBuilder.query(
            ClubTable.tableName, arrayOf(ClubTable.coachMembershipMaxClientsColumn),
            "${ClubTable.idColumn} = ?", arrayOf(App.settings.primaryClubId.toString()), null, null, null
        ).use {
            if (it.moveToFirst() && it.getInt(0) > 0) {
                return it.getInt(0)
            }
        }
        return SubscriptionPlan.Tier.FREE.maxClients
    }

    interface ElriTecListView {
        fun confirmUnsubscribe(elriTec: ElriTec, count: Int)
        fun setClients(items: List<CoachSettings>)
        fun appendClients(items: MutableList<CoachSettings>)
        fun isPageVisible(): Boolean
        fun collapseFabMenu()
        fun hideClientsList()
        fun showClientsList()
        fun hideSearchFab()
        fun showSearchFab()
        fun hideFabMenu()
        fun showFabMenu()
        fun hideExtendedButton()
        fun showExtendedButton()
        fun hideAddOption()
        fun showAddOption()
        fun hideOptionsMenu()
        fun showOptionsMenu()
        fun updateTitle(clientCount: Int)
        fun showUpgradeButton()
        fun hideUpgradeButton()
        fun showMaxClientsNotice(clientCount: Int)
        fun hideMaxClientsNotice()
        fun stopRefreshing()
        fun showProgress()
        fun dismissProgress()
        fun showAddClientPermissionWarning()
        fun openSearch()
        fun showAddClientOptions()
        fun showNoFemaleClients()
        fun showNoMaleClients()
        fun showNoSearchResults()
        fun hideNoContent()
        fun showNetworkErrorDialog()
        fun showUpgradeMembershipDialog()
        fun showClientLimitDialog()
    }

    companion object {
        const val PAGE_SIZE = 10
        const val REQUEST_PICK_CONTACT = 13
    }
}
