// Presenter of the coach home's library tab: warns when the coach has reached the membership's client limit, shows the tab tip and the library, and reports assigned activities.
package app.coach.home

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import app.club.mapping.SubscriptionPlan
import app.club.storage.ClubTable
import app.elritec.ElriTecTable
import app.menu.NavigationMenuItem
import app.settings.App

class BrowserPresenter {

    lateinit var database: SQLiteDatabase
    private lateinit var view: BrowserView

    fun setView(view: BrowserView) {
        this.view = view
    }

    /** The client limit of the coach's membership, and the tab tip until the coach dismissed it. */
    fun loadData() {
        val maxClients = membershipMaxClients()
        if (clientCount() >= maxClients) {
            view.showMaxClientsWarning(maxClients)
        } else {
            view.hidePortalLockedText()
        }
        if (App.settings.getBoolean(TAB_TIP_KEY, true)) {
            view.setupTabTip()
        }
    }

    fun loadLibrary() {
        view.showScrollView()
    }

    /** The activity browser's result: how many clients the chosen activities were assigned to. */
    fun handleLibraryResult(resultCode: Int, data: Intent?) {
        val amountOfUsers = data?.getIntExtra(EXTRA_AMOUNT_OF_USERS, 0) ?: 0
        if (resultCode == Activity.RESULT_OK && amountOfUsers > 0 && view.isActive()) {
            view.showActivitiesAssigned(amountOfUsers)
        }
    }

    private fun membershipMaxClients(): Int {
        val clubId = App.settings.primaryClubId.toString()
        database.query(
            ClubTable.tableName, arrayOf(ClubTable.coachMembershipMaxClientsColumn),
            "${ClubTable.idColumn} = ?", arrayOf(clubId), null, null, null
        ).use {
            if (it.moveToFirst() && it.getInt(0) > 0) {
                return it.getInt(0)
            }
        }
        return SubscriptionPlan.Tier.FREE.maxClients
    }

    /** The coach's clients: the rows of the client table (as the client list counts them). */
    private fun clientCount(): Int {
        database.rawQuery("SELECT COUNT(*) FROM ${ElriTecTable.TABLE_NAME}", null).use {
            return if (it.moveToFirst()) it.getInt(0) else 0
        }
    }

    interface BrowserView : NavigationMenuItem.MenuItemListener {
        fun hidePortalLockedText()
        fun showScrollView()
        fun hideScrollView()
        fun showMaxClientsWarning(amountOfClients: Int)
        fun showActivitiesAssigned(amountOfUsers: Int)
        fun isActive(): Boolean
        fun setupTabTip()
    }

    companion object {
        const val TAB_TIP_KEY = "coach.tab_tip_coach_library_enabled"
        const val EXTRA_AMOUNT_OF_USERS = "extra_amount_of_users"
    }
}
