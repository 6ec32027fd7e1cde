/*
 * Shows one client's pages in a view pager with icon tabs and a navigation button driven by
 * ElriTecPresenter. onCreate builds the pager, gives the presenter this view and a
 * MenuTileFactory, registers the page, tab and button listeners, then sets each tab's icon and
 * dimming. The button shows only on the pages in defaultTabs. Picking a tile and dismissing the
 * overlay both go through presenter.onActiveFabClicked, which clears its active flag and calls
 * hideNavigationItems back. The activation card is refreshed on each resume and told on each
 * pause.
 */
package app.elritec.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.activity.strength.ComponentFactories
import app.coach.notes.ui.ElriTecNotesFragment
import app.elritec.presenter.ElriTecPresenter
import app.myplan.menu.MenuTile
import app.myplan.menu.MenuTileFactory
import app.search.model.SearchFilterParams
import app.ui.navigation.NavigationCardsView
import app.units.Timestamp
import client.info.view.ClientInfoFragment
import com.google.android.material.tabs.TabLayout
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateElriTecCard
import velrato.android.virtuagym.structure.presentation.widget.navigationfab.BrandAwareNavigationFab

/**
 * The coach's screen for one client (the client selected in the client list), its pages under
 * tabs: the coach's notes on the client. Above them, while the client's account is not activated,
 * the activation card (send the invitation or activate the account). With [EXTRA_SHOW_CLIENT_INVITATION_DIALOG] set it was
 * opened to invite a client. The navigation button (on [defaultTabs]) opens the tiles for planning the
 * client's workouts and activities.
 */
class ElriTecDetailActivity : AppCompatActivity(), ElriTecPresenter.ElriTecView {

    /**
     * Set from EXTRA_SHOW_CLIENT_INVITATION_DIALOG in onCreate, and false when the extra is
     * missing.
     */
    var showClientInvitationDialog: Boolean = false

    /**
     * Its view and tile factory are only set in onCreate, so its methods must not run before then.
     */
    val presenter = ElriTecPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.client_detail_title)
        showClientInvitationDialog = intent.getBooleanExtra(EXTRA_SHOW_CLIENT_INVITATION_DIALOG, false)

        // The adapter is set before setupWithViewPager so the tabs are built from its titles at
        // once and exist when the icon loop below looks them up.
        val pager = findViewById<ViewPager>(R.id.client_pager)
        pager.adapter = PagesAdapter()
        val tabs = findViewById<TabLayout>(R.id.client_tabs)
        tabs.setupWithViewPager(pager)

        // One activity component supplies both the user profile and the club features for the tile
        // factory.
        val component = ComponentFactories.createActivityComponent(this)
        presenter.view = this
        // Filled in once here; onInactiveFabClicked later calls its addWorkoutsTile and
        // addActivitiesTile.
        presenter.navigationFabInteractor = MenuTileFactory().apply {
            context = this@ElriTecDetailActivity
            userDetails = component.userProfile()
            clubFeatures = component.appComponent.clubFeatures()
        }
        pager.addOnPageChangeListener(PageChangeListener(this))
        tabs.addOnTabSelectedListener(TabSelectionListener(this))
        // PAGE_ICONS is indexed by the same position as PAGES, so it needs an entry for every
        // page. On a fresh pager the current item is 0, so the notes tab starts at alpha 255 and
        // the info tab at 128.
        PAGES.indices.forEach {
            tabs.getTabAt(it)?.setIcon(PAGE_ICONS[it])
            if (it == pager.currentItem) onTabSelectedIcon(this, it) else onTabUnselectedIcon(this, it)
        }
        val fab = findViewById<View>(R.id.fab_button)
        fab.setOnClickListener { FabClickListener(this).invoke(it) }
        // With page 0 current, which is in defaultTabs, the button shows; started on page 1 it
        // would be gone.
        fab.visibility = if (defaultTabs.contains(pager.currentItem)) View.VISIBLE else View.GONE
    }

    override fun showNavigationItems(tiles: List<MenuTile>) {
        val fab = findViewById<BrandAwareNavigationFab>(R.id.fab_button)
        fab.setParent(fab.parent as ViewGroup)
        // Both callbacks close the overlay through the presenter, which also resets isFabActive. A
        // tile click then opens its browser.
        fab.showNavigationItems(tiles, object : NavigationCardsView.NavigationListener {
            override fun onItemClick(menuTile: MenuTile) {
                presenter.onActiveFabClicked()
                openTile(menuTile)
            }

            override fun onDismiss() {
                presenter.onActiveFabClicked()
            }
        })
    }

    /**
     * Called by the presenter whenever it closes the overlay, including on a page change.
     */
    override fun hideNavigationItems() {
        findViewById<BrandAwareNavigationFab>(R.id.fab_button).hideNavigationItems()
    }

    /** A tile opens the workout or activity browser for today. */
    private fun openTile(tile: MenuTile) {
        val navigator = ComponentFactories.createActivityComponent(this).appNavigator()
        // Tiles other than WORKOUTS and ACTIVITIES fall through and open nothing.
        when (tile) {
            MenuTile.WORKOUTS -> navigator.openWorkoutBrowser(Timestamp.today(), null)
            // The activity browser opens in multi-select with club and user workouts and the
            // workout type filter on, and the duration filter off.
            MenuTile.ACTIVITIES -> navigator.openActivityBrowser(SearchFilterParams(
                    isMultiSelect = true, baseWorkoutTypeId = 0, isClubWorkoutsIncluded = true,
                    isUserWorkoutsIncluded = true, isMultiSelectEnabled = true, isWorkoutTypesFilterEnabled = true,
                    isDurationFilterEnabled = false, currentTimestamp = Timestamp.today()), null)
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The card's visibility is worked out again on every resume, not once in onCreate.
        findViewById<ActivateElriTecCard>(R.id.activate_client_card).refreshVisibility()
    }

    override fun onPause() {
        // The card is told before super.onPause, the counterpart of the refresh in onResume.
        findViewById<ActivateElriTecCard>(R.id.activate_client_card).onViewPaused()
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed
     * state.
     */
    private inner class PagesAdapter : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = PAGES.size

        /**
         * Each call builds a new fragment from the page's lambda. FragmentPagerAdapter asks for
         * one only when it has no fragment for that position yet.
         */
        override fun getItem(position: Int): Fragment = PAGES[position].second()

        override fun getPageTitle(position: Int): CharSequence = getString(PAGES[position].first)
    }

    companion object {
        const val EXTRA_SHOW_CLIENT_INVITATION_DIALOG = "show_client_invitation_dialog"

        /** The pages: their titles and fragments. */
        private val PAGES: List<Pair<Int, () -> Fragment>> = listOf(
            R.string.notes to { ElriTecNotesFragment() },
            R.string.client_info to { ClientInfoFragment() },
        )

        /** The toolbar's title for each page. */
        @JvmField
        val PAGE_TITLES: List<Int> = PAGES.map { it.first }

        /** The tabs' icons. */
        private val PAGE_ICONS = listOf(R.drawable.ic_activity_note, R.drawable.ic_info)

        /** The pages that show the navigation button. */
        @JvmField
        val defaultTabs: List<Int> = listOf(0)

        /** The selected tab's icon shows in full. */
        @JvmStatic
        fun onTabSelectedIcon(activity: ElriTecDetailActivity, position: Int) {
            // mutate gives this tab its own drawable state, so the alpha does not spread to other
            // holders of the same icon resource.
            activity.findViewById<TabLayout>(R.id.client_tabs).getTabAt(position)?.icon?.mutate()?.alpha = 255
        }

        /** The other tabs' icons are dimmed. */
        @JvmStatic
        fun onTabUnselectedIcon(activity: ElriTecDetailActivity, position: Int) {
            // 128 is about half opacity; onTabSelectedIcon puts the icon back to 255.
            activity.findViewById<TabLayout>(R.id.client_tabs).getTabAt(position)?.icon?.mutate()?.alpha = 128
        }
    }
}
