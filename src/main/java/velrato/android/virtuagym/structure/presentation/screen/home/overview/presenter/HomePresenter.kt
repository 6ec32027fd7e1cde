// Presenter of the member's home screen: builds the bottom tabs from the club's navigation items
// (those shown in the club's menu), tells each tab when it opens or closes, and rebuilds the tabs
// when a sync brought other items.
package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.core.content.ContextCompat
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.classes.web.ClassesWebFragment
import app.club.adapter.CustomHomeFragment
import app.db.navigation.NavigationItemTable
import app.explore.events.DeeplinkHandler
import app.home.explore.view.HomeExploreFragment
import app.home.myplan.view.HomeMyPlanFragment
import app.menu.NavigationMenuItem
import app.myplan.menu.MenuTileHolder
import user.profile.UserProfile
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.HomeMeFragment

class HomePresenter {

    lateinit var view: View
    lateinit var context: Context
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var userDetails: UserProfile
    lateinit var database: SQLiteDatabase

    /** The tabs as shown, with the menu's card slots. */
    val menuTileHolder = MenuTileHolder()

    private var links: List<String> = emptyList()
    private var currentTab = 0

    /** A tab of the club's menu: the screen its link names, its label and icon. */
    data class Tab(val link: String, val label: String, val icon: String?)

    /**
     * Builds the tabs the first time, or again when the club's menu changed, and shows the first;
     * otherwise shows the current one again.
     */
    fun paintBottomNavigation() {
        val tabs = loadTabs()
        if (menuTileHolder.items.isEmpty() || tabs.map { it.link } != links) {
            links = tabs.map { it.link }
            val items = tabs.mapIndexed { position, tab -> createItem(tab, position) }
            menuTileHolder.items.clear()
            menuTileHolder.items.addAll(items)
            menuTileHolder.primaryCard = items.getOrNull(0)
            menuTileHolder.secondaryCard = items.getOrNull(1)
            menuTileHolder.tertiaryCard = items.getOrNull(2)
            menuTileHolder.quaternaryCard = items.getOrNull(3)
            menuTileHolder.fifthCard = items.getOrNull(4)
            menuTileHolder.sixthCard = items.getOrNull(5)
            currentTab = 0
            view.setNavigationItems(items)
            view.resetTabs()
            view.selectFirstItem()
            items.first().dispatchSelection()
            items.first().view.onOpened()
            screenNameOf(items.first())?.let { analyticsTracker.trackScreen(it) }
        } else {
            view.selectTab(currentTab)
        }
    }

    /** The tab at position is now shown: the previous one closes, the new one refreshes and is tracked. */
    fun trackScreenUserMovedTo(position: Int, wasSelected: Boolean) {
        val items = menuTileHolder.items
        if (wasSelected || position !in items.indices) {
            return
        }
        items.getOrNull(currentTab)?.view?.onClosed()
        currentTab = position
        val item = items[position]
        item.dispatchSelection()
        item.view.onOpened()
        screenNameOf(item)?.let { analyticsTracker.trackScreen(it) }
    }

    /**
     * The club's menu items that name a tab, in their menu order; with none (a club that set no
     * menu), the member's default tabs.
     */
    fun loadTabs(): List<Tab> {
        val tabs = mutableListOf<Tab>()
        database.rawQuery(
            "SELECT ${NavigationItemTable.APP_LINK}, ${NavigationItemTable.menuItemLabelColumn}, ${NavigationItemTable.menuItemIconColumn}" +
                " FROM ${NavigationItemTable.TABLE} WHERE ${NavigationItemTable.CLUB_ID} = ? AND ${NavigationItemTable.menuItemVisibleColumn} = 1" +
                " AND ${NavigationItemTable.deletedColumn} = 0 ORDER BY ${NavigationItemTable.menuItemOrderColumn}",
            arrayOf(userDetails.getClubId().toString())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val link = cursor.getString(0).orEmpty()
                if (tabPath(link) in TAB_PATHS) {
                    tabs.add(Tab(link, cursor.getString(1).orEmpty(), cursor.getString(2)))
                }
            }
        }
        if (tabs.isEmpty()) {
            DEFAULT_TABS.forEach { (path, label) -> tabs.add(Tab(LINK_PREFIX + path, context.getString(label), null)) }
        }
        return tabs
    }

    private fun createItem(tab: Tab, position: Int): NavigationMenuItem {
        val fragment: NavigationMenuItem.MenuItemListener = when (tabPath(tab.link)) {
            CLASSES -> ClassesWebFragment()
            ME -> HomeMeFragment()
            EXPLORE -> HomeExploreFragment()
            MY_PLAN -> HomeMyPlanFragment()
            else -> CustomHomeFragment()
        }
        val iconId = tab.icon?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        val icon = ContextCompat.getDrawable(context, if (iconId != 0) iconId else R.drawable.ic_home_tab)
        return NavigationMenuItem(fragment, tab.label, icon, tab.label, position, 0)
    }

    private fun screenNameOf(item: NavigationMenuItem): ScreenName? = when (item.fragment) {
        is CustomHomeFragment -> ScreenName.HOME_CHS
        is HomeMeFragment -> null // the Me tab tracks its own screen when opened
        is HomeExploreFragment -> ScreenName.HOME_EXPLORE
        is HomeMyPlanFragment -> ScreenName.HOME_MY_PLAN
        else -> null
    }

    interface View {
        fun selectFirstItem()
        fun selectTab(tab: Int)
        fun resetTabs()
        fun setNavigationItems(navItems: List<NavigationMenuItem>)
    }

    companion object {
        /** The app's deep links name the tabs: fitapp://app.fitapp.example/fitness/<tab>. */
        const val LINK_PREFIX = "${DeeplinkHandler.SCHEME}://${DeeplinkHandler.HOST}/fitness/"
        const val HOME = "home"
        const val CLASSES = "classes"
        const val ME = "me"
        const val EXPLORE = "explore"
        const val MY_PLAN = "myplan"

        private val TAB_PATHS = setOf(HOME, CLASSES, ME, EXPLORE, MY_PLAN)

        /** The tabs a member has when the club set no menu. */
        private val DEFAULT_TABS = listOf(HOME to R.string.home_tab_club, MY_PLAN to R.string.home_tab_my_plan, EXPLORE to R.string.home_tab_explore, ME to R.string.home_tab_me)

        /** The tab a link names (its path after /fitness/), or "" for a link of no tab. */
        fun tabPath(link: String): String {
            val uri = Uri.parse(link)
            if (!DeeplinkHandler.isDeeplink(uri)) {
                return ""
            }
            return uri.path.orEmpty().removePrefix("/").removePrefix("fitness/").trimEnd('/')
        }
    }
}
