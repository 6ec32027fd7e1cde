/*
 * Hosts the coach home screen: a view pager that cannot be swiped, whose pages are the fragments
 * of the navigation items the presenter supplies, kept in step with a bottom navigation bar.
 * onCreate injects dependencies, styles the bar, builds the pager and clears leftover fragments,
 * and only then attaches itself to the presenter. Through the View methods the presenter sets the
 * items, picks tabs and rebuilds the pager. Pausing and resuming each start a sync of a different
 * type. Activity results are sent to the library fragment or to the presenter, depending on the
 * request code.
 */
package app.coach.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.activity.strength.ComponentFactories
import app.coach.home.library.CoachHomeLibraryFragment
import app.injection.ActivityInjector
import app.menu.NavigationMenuItem as MenuItem
import app.sync.worker.SyncType
import app.ui.base.BaseActivity
import velrato.android.common.structure.extensions.addSystemBottomMargin
import app.util.CommonUtils
import app.workers.SyncWorkerManager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import velrato.android.virtuagym.pro.vondelgym.R
import javax.inject.Inject
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_coach_home.*
import velrato.android.common.structure.domain.branding.PrimaryColor

class CoachHomeActivity : BaseActivity(), CoachHomePresenter.View, AHBottomNavigation.OnTabSelectedListener {

    @Inject
    lateinit var presenter: CoachHomePresenter

    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Holds the pages for the adapter count, the fallback fragments in getItem and the fragments
     * searched for activity results; empty until setNavigationItems runs, so the pager has no
     * pages before then.
     */
    private var bottomNavigationItems: List<MenuItem> = emptyList()
    private lateinit var homeAdapter: HomePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_home)

        // Must run before any use of presenter, primaryColor or syncWorkerManager, because reading
        // those lateinit fields earlier throws.
        ActivityInjector.get(this).inject(this)

        setNavigationBarColor(R.color.white)
        setupViewPager()
        bottom_navigation.addSystemBottomMargin()
        val bottomNavigation = bottom_navigation
        bottomNavigation.setForceTint(true)
        bottomNavigation.setBehaviorTranslationEnabled(false)
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        bottomNavigation.setDefaultBackgroundColor(Color.TRANSPARENT)
        bottomNavigation.setOnTabSelectedListener(this)

        // Removes fragments the manager restored from an earlier instance, so getItem's reuse by
        // position only finds fragments created here; the presenter is attached afterwards, so its
        // callbacks find a ready pager.
        clearFragments()
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        syncWorkerManager.startSync(SyncType.TO_BACKGROUND_SYNC.type)
    }

    override fun onResume() {
        super.onResume()

        val bottomNavigation = bottom_navigation
        // Set on every resume rather than once, so the bar always uses the current primary colour.
        bottomNavigation.accentColor = primaryColor.color
        bottomNavigation.inactiveColor = ContextCompat.getColor(this, R.color.inactive_bottom_nav_item)

        syncWorkerManager.startSync(SyncType.FROM_BACKGROUND_SYNC.type)
        presenter.paintBottomNavigation()
    }

    /** The title bar's menu opens the settings, as the member's home does. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.menu_settings, Menu.NONE, R.string.settings)
        return true
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        if (item.itemId != R.id.menu_settings) {
            return super.onOptionsItemSelected(item)
        }
        // Any other item id was already passed to the superclass above, so only settings reaches
        // this point.
        ComponentFactories.createActivityComponent(this).appNavigator().openSettings()
        return true
    }

    override fun selectFirstItem() {
        pager.setCurrentItem(0, false)
        bottom_navigation.setCurrentItem(0, false)
    }

    override fun selectLastItem() {
        pager.setCurrentItem(bottom_navigation.itemsCount - 1, false)
        bottom_navigation.setCurrentItem(bottom_navigation.itemsCount - 1, false)
    }

    override fun selectTab(tab: Int) {
        pager.setCurrentItem(tab, false)
        bottom_navigation.setCurrentItem(tab, false)
    }

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        // Tracking is skipped while the presenter is not yet injected.
        if (::presenter.isInitialized) {
            // Keep the position within the available items
            val safePosition = Math.min(position, bottom_navigation.itemsCount - 1)

            // With 4 items, a reported position of 6 is tracked as 3.
            presenter.trackScreenUserMovedTo(safePosition, wasSelected)
        }

        return true
    }

    /**
     * Fragments are cleared first so that the new adapter's getItem does not hand back the old tab
     * fragments by position.
     */
    override fun resetTabs() {
        clearFragments()
        setupViewPager()
    }

    private fun clearFragments() {
        for (fragment in supportFragmentManager.fragments) {
            supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitNow()
        }
    }

    override fun setNavigationItems(navItems: List<MenuItem>) {
        val bottomNavigation = bottom_navigation
        bottomNavigation.removeAllItems()

        // Stored before the bar is initialised, because the pager's count and its fallback pages
        // read this list.
        bottomNavigationItems = navItems
        bottom_navigation.initialise(navItems)
    }

    private fun setupViewPager() {
        homeAdapter = HomePagerAdapter(supportFragmentManager)
        pager.adapter = homeAdapter

        // Keep the tab fragments alive
        pager.offscreenPageLimit = 5

        // Don't allow swiping between pages
        pager.setPagingEnabled(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 31) {
                // Forward the browser result to the library tab
                for (item in bottomNavigationItems) {
                    val fragment = item.fragment
                    if (fragment is CoachHomeLibraryFragment) {
                        fragment.presenter.handleLibraryResult(resultCode, data)
                    }
                }
            } else if (requestCode == 27) {
                CommonUtils.logDebug("User has switched club")
            }
        }

        // Contact picking is handled by the coach client list, but its result arrives at the activity
        if (requestCode == 13 && data?.data != null) {
            data.data?.let { contactUri -> presenter.handleContactPicking(contactUri) }
        }
    }

    private inner class HomePagerAdapter internal constructor(private val fm: FragmentManager)
        : FragmentStatePagerAdapter(fm) {

        /**
         * Ignoring saved state, together with clearFragments, keeps the adapter from rebuilding
         * old pages.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            // Saved state is ignored; pages come from the bottomNavigationItems list
        }

        override fun getCount(): Int {
            return bottomNavigationItems.size
        }

        /**
         * Takes the manager's fragment at the same index if there is one, otherwise the item's
         * fragment, with the index clamped: with 3 items and no managed fragments, position 4
         * returns the fragment of item 2. This relies on the manager's list order matching the tab
         * order.
         */
        override fun getItem(position: Int): Fragment {
            // Reuse fragments that still exist in the fragment manager
            if (fm.fragments.isNotEmpty()) {
                if (position < fm.fragments.size) {
                    val fragment = fm.fragments[position]
                    if (fragment != null) {
                        return fragment
                    }
                }
            }

            // Fall back to the fragment of the navigation item
            val index = min(bottomNavigationItems.size - 1, position)
            return bottomNavigationItems[index].fragment
        }
    }

    companion object
}
