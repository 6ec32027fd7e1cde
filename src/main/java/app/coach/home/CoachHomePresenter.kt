// Presenter of the coach home: builds the bottom tabs (the clients, the library and the account), tells each tab when it opens or closes, and hands on picked contacts.
package app.coach.home

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.account.view.CoachAccountFragment
import app.coach.home.library.CoachHomeLibraryFragment
import app.contact.ContextHolder
import app.explore.events.AppNavigator
import app.menu.NavigationMenuItem
import coach.clients.list.ElriTecListFragment
import velrato.android.virtuagym.pro.vondelgym.R

class CoachHomePresenter {

    lateinit var view: View
    lateinit var context: Context
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var navigator: AppNavigator

    private var items: List<NavigationMenuItem> = emptyList()
    private var currentTab = 0

    /** Builds the tabs the first time, or again when they were lost, and shows the current one. */
    fun paintBottomNavigation() {
        if (items.isEmpty()) {
            items = createItems()
            currentTab = 0
            view.setNavigationItems(items)
            view.resetTabs()
            view.selectFirstItem()
            items.first().dispatchSelection()
            // A tab whose view is not built yet opens as shown anyway (the client list scrolls its view).
            if (items.first().fragment.view != null) {
                items.first().view.onOpened()
            }
        } else {
            view.selectTab(currentTab)
        }
    }

    /** The user moved to the tab at position: it is shown, the previous one closes, the new one refreshes and is tracked. */
    fun trackScreenUserMovedTo(position: Int, wasSelected: Boolean) {
        if (wasSelected || position !in items.indices) {
            return
        }
        items.getOrNull(currentTab)?.view?.onClosed()
        currentTab = position
        view.selectTab(position)
        val item = items[position]
        item.dispatchSelection()
        item.view.onOpened()
        screenNameOf(item)?.let { analyticsTracker.trackScreen(it) }
    }

    /** Opens the contact details screen filled in with the e-mail and phone of the picked contact. */
    fun handleContactPicking(contactUri: Uri) {
        val resolver = context.contentResolver
        val contactId = resolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: return
        val email = resolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS),
            "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?", arrayOf(contactId), null
        )?.use { if (it.moveToFirst()) it.getString(0) else null }
        val phone = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?", arrayOf(contactId), null
        )?.use { if (it.moveToFirst()) it.getString(0) else null }
        navigator.openContactDetails(ContextHolder.ContactDetails(email, null, phone, null, null, null, null, null))
    }

    private fun createItems(): List<NavigationMenuItem> {
        val library = CoachHomeLibraryFragment()
        return listOf(
            NavigationMenuItem(ElriTecListFragment(), context.getString(R.string.clients), ContextCompat.getDrawable(context, R.drawable.ic_coach_clients_tab), context.getString(R.string.clients), 0, 0),
            NavigationMenuItem(library, context.getString(R.string.library), ContextCompat.getDrawable(context, R.drawable.ic_activities_icon), context.getString(R.string.library), 1, 0),
            NavigationMenuItem(CoachAccountFragment(), context.getString(R.string.account), ContextCompat.getDrawable(context, R.drawable.ic_bottom_nav_profile), context.getString(R.string.account), 2, 0)
        )
    }

    private fun screenNameOf(item: NavigationMenuItem): ScreenName? = when (item.fragment) {
        is CoachHomeLibraryFragment -> ScreenName.COACH_HOME_LIBRARY
        is ElriTecListFragment -> ScreenName.COACH_HOME_CLIENT_LIST
        is CoachAccountFragment -> ScreenName.COACH_HOME_ACCOUNT
        else -> null
    }

    interface View {
        fun selectFirstItem()
        fun selectLastItem()
        fun selectTab(tab: Int)
        fun resetTabs()
        fun setNavigationItems(navItems: List<NavigationMenuItem>)
    }
}
