package velrato.android.virtuagym.structure.presentation.screen.home.overview.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.activity.strength.ComponentFactories
import app.analytics.events.AnalyticsTracker
import app.coach.home.CoachHomeViewPager
import app.coach.home.initialise
import app.menu.NavigationMenuItem
import app.qrscanner.handling.createQrScannerResultHandler
import app.rx.ErrorLogger
import app.screen.BaseAccessActivity
import app.settings.App
import app.sync.SyncBus
import app.sync.worker.SyncType
import app.ui.extensions.applicationComponent
import app.workers.SyncWorkerManager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import rx.Subscription
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.HomePresenter
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.view.CoachOverviewActivity
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity
import kotlin.math.min

/**
 * The member's home screen and the app's launcher: the member's tabs (the club's menu items, see
 * HomePresenter) in a bottom navigation bar over a pager, as the coach home shows the coach's.
 * With no session it sends the user to the access screen (BaseAccessActivity).
 */
class HomeActivity : BaseAccessActivity(), HomePresenter.View, AHBottomNavigation.OnTabSelectedListener {

    var isFreshLogin: Boolean = false

    lateinit var presenter: HomePresenter
    lateinit var syncWorkerManager: SyncWorkerManager

    private var navigationItems: List<NavigationMenuItem> = emptyList()
    private lateinit var pager: CoachHomeViewPager
    private lateinit var bottomNavigation: AHBottomNavigation
    private var syncSubscription: Subscription? = null
    private var actionBarToolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.home_title)
        isFreshLogin = intent.getBooleanExtra(EXTRA_IS_FRESH_LOGIN, false)

        pager = findViewById(R.id.pager)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        presenter = HomePresenter().apply {
            context = this@HomeActivity
            analyticsTracker = AnalyticsTracker(applicationComponent.context())
            userDetails = applicationComponent.userDetails()
            database = applicationComponent.database()
            view = this@HomeActivity
        }
        syncWorkerManager = SyncWorkerManager().also { it.context = applicationComponent.context() }

        setupViewPager()
        // A tab takes the action bar for its own bar when it opens or is laid out; each layout puts it on the bar that shows.
        pager.viewTreeObserver.addOnGlobalLayoutListener { showTitleBar() }
        bottomNavigation.setForceTint(true)
        bottomNavigation.setBehaviorTranslationEnabled(false)
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        bottomNavigation.setDefaultBackgroundColor(Color.TRANSPARENT)
        bottomNavigation.setOnTabSelectedListener(this)

        // Fragments restored by the system are removed so that only the tabs' fragments are shown.
        clearFragments()
        // The coach app starts here too: a signed-in coach goes on to the home the navigator picks, the coach home.
        if (App.settings.isLoggedIn() && presenter.userDetails.hasCoachingFeatures()) {
            ComponentFactories.createActivityComponent(this).appNavigator().openHome()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        syncSubscription?.unsubscribe()
        if (App.settings.isLoggedIn()) {
            // Leaving the screen starts the background sync; onResume starts the sync back from it.
            syncWorkerManager.startSync(SyncType.TO_BACKGROUND_SYNC.type)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!App.settings.isLoggedIn()) {
            return
        }
        bottomNavigation.accentColor = applicationComponent.primaryColor().color
        bottomNavigation.inactiveColor = ContextCompat.getColor(this, R.color.inactive_bottom_nav_item)

        // A finished sync may have brought another menu of the club, and the club's switches that the title bar's menu follows.
        syncSubscription = SyncBus().load(SyncBus.syncFinished) { presenter.paintBottomNavigation(); invalidateOptionsMenu() }
        syncWorkerManager.startSync(SyncType.FROM_BACKGROUND_SYNC.type)
        presenter.paintBottomNavigation()
    }

    /** The scanner opened from a tab (a club tile) answers here (request 5). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5) {
            createQrScannerResultHandler(this).handleQrResult(requestCode, resultCode, data).subscribe({}, ErrorLogger())
        }
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        actionBarToolbar = toolbar
        super.setSupportActionBar(toolbar)
    }

    /** The open tab's own title bar where it shows one, else the home's: the one bar shown, and the action bar, with the menu. */
    private fun showTitleBar() {
        val tabBar = navigationItems.getOrNull(pager.currentItem)?.fragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.takeIf { it.visibility == View.VISIBLE }
        val bar = tabBar ?: toolbar
        toolbar.visibility = if (tabBar == null) View.VISIBLE else View.GONE
        if (bar !== actionBarToolbar) {
            setSupportActionBar(bar)
            if (tabBar == null) supportActionBar?.setTitle(R.string.home_title)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        menu.findItem(R.id.menu_coach_finder).isVisible = ComponentFactories.createActivityComponent(this).clubFeatures().isCoachFinderEnabled()
        return true
    }

    /** The title bar's menu opens the member's screens that no tab holds. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navigator = ComponentFactories.createActivityComponent(this).appNavigator()
        when (item.itemId) {
            R.id.menu_settings -> navigator.openSettings()
            R.id.menu_social_search -> navigator.openSocialSearch(false, false)
            R.id.menu_cytalix -> navigator.openCytaLix()
            R.id.menu_club_finder -> navigator.openPrideRel(ArrayList())
            R.id.menu_check_in_barcode_create -> navigator.openCheckInBarcodeCreate()
            R.id.menu_qr_code_generator -> startActivity(Intent(this, QrCodeGeneratorActivity::class.java))
            R.id.menu_coach_finder -> startActivity(Intent(this, CoachOverviewActivity::class.java))
            R.id.menu_club_privacy_statement -> navigator.openClubPrivacyStatement()
            R.id.menu_workout_history -> startActivity(Intent(this, WorkoutHistoryActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun selectFirstItem() {
        pager.setCurrentItem(0, false)
        bottomNavigation.setCurrentItem(0, false)
    }

    override fun selectTab(tab: Int) {
        pager.setCurrentItem(tab, false)
        bottomNavigation.setCurrentItem(tab, false)
    }

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        val safePosition = min(position, bottomNavigation.itemsCount - 1)
        pager.setCurrentItem(safePosition, false)
        presenter.trackScreenUserMovedTo(safePosition, wasSelected)
        return true
    }

    override fun resetTabs() {
        clearFragments()
        setupViewPager()
    }

    override fun setNavigationItems(navItems: List<NavigationMenuItem>) {
        bottomNavigation.removeAllItems()
        navigationItems = navItems
        bottomNavigation.initialise(navItems)
    }

    private fun clearFragments() {
        for (fragment in supportFragmentManager.fragments) {
            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }

    private fun setupViewPager() {
        pager.adapter = HomePagerAdapter(supportFragmentManager)
        // Keep the tab fragments alive, and switch tabs only through the bar.
        pager.offscreenPageLimit = 5
        pager.setPagingEnabled(false)
    }

    private inner class HomePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /** Pages come from the navigation items, never from saved state. */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        }

        override fun getCount(): Int = navigationItems.size

        override fun getItem(position: Int): Fragment = navigationItems[min(navigationItems.size - 1, position)].fragment
    }

    companion object {
        const val EXTRA_IS_FRESH_LOGIN = "extra_is_fresh_login"

        fun createIntent(context: Context, isFreshLogin: Boolean): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_IS_FRESH_LOGIN, isFreshLogin)
            return intent
        }
    }
}
