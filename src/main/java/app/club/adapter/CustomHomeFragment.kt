/*
 * Shows the club home screen as a grid list and serves as the view of a ClubsPresenter. onCreate
 * wires the presenter and its collaborators by hand from the fragment's dependency component.
 * onViewCreated sets up the grid, its adapter and the switch-club button, and only then registers
 * the fragment as presenter.view. Each onResume sets switch-club visibility, subscribes the
 * presenter to the sync-finished and home-items streams and asks it to refresh; onPause clears
 * those subscriptions. The presenter then drives the screen through the view callbacks: items,
 * span count, background image or overlay, padding and opening links.
 */
package app.club.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.adapter.AdapterItem
import app.club.model.ClubChsInteractor
import app.club.model.ClubItem
import app.club.model.ClubItemLoader
import app.club.model.ClubItemMapper
import app.club.model.HomeItemsBuilder
import app.club.presenter.ClubItemClickAction
import app.club.presenter.ClubRefreshAction
import app.club.presenter.ClubsPresenter
import app.di.providers.scope.AppComponent
import app.explore.events.DeeplinkHandler
import app.explore.events.ExploreEvents
import app.explore.events.ExploreLinks
import app.home.club.HomeItemsStore
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.menu.NavigationMenuItem
import app.navigation.links.ExternalLinkLauncher
import app.becomepro.BecomeProController
import app.res.ids.ViewIds
import app.settings.App
import app.sync.SyncBus
import app.sync.task.unwrap
import velrato.android.virtuagym.pro.vondelgym.R

class CustomHomeFragment : Fragment(), ClubsPresenter.ClubsView, NavigationMenuItem.MenuItemListener {
    lateinit var presenter: ClubsPresenter
    lateinit var imageLoader: ImageLoader
    lateinit var externalActionHandler: ExternalLinkLauncher

    /**
     * Starting column count for the grid made in onViewCreated; setSpanCount later overwrites it.
     */
    @JvmField var spanCount: Int = 2
    /**
     * Replaced by a fresh ClubAdapter in onViewCreated, so each new view gets its own adapter,
     * which receives items only through the next setItems.
     */
    private var adapter: ClubAdapter = ClubAdapter()
    /**
     * Last list passed to setItems; setSpanCount walks it to recompute each club item's margin
     * flag.
     */
    private var items: MutableList<AdapterItem> = mutableListOf()
    private var refreshing = false

    companion object

    /** The list's adapter, as the span lookup reads its items. */
    fun getClubAdapter(): ClubAdapter = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the factory returns a component of another type.
        val components = (ComponentFactories.createFragmentComponent(this) as AppComponent)
        // The presenter's object graph is assembled here field by field, so each collaborator has
        // its dependencies before onResume first uses the presenter.
        presenter = ClubsPresenter().apply {
            useCase = components.useCaseProvider.get()
            bus = HomeItemsStore()
            deeplinkHandler = DeeplinkHandler().apply {
                clubFeatures = components.clubFeatures()
                exploreLinks = ExploreLinks().apply {
                    this.externalLinkLauncher = components.externalLinkLauncher()
                    this.resourceProvider = components.coreComponent.resourceProvider()
                    components.activityCalorieCalculator()
                    this.clubFeatures = components.clubFeatures()
                    this.activity = unwrap(components.activityModule)
                    this.becomeProController = BecomeProController().apply {
                        this.activity = unwrap(components.activityModule)
                        this.resourceProvider = components.coreComponent.resourceProvider()
                        this.activityCalorieCalculator = components.activityCalorieCalculator()
                        this.userDetails = components.userDetails()
                    }
                }
                externalLinkLauncher = components.externalLinkLauncher()
                context = components.coreComponent.context()
                events = ExploreEvents()
                ralveNorFlags = components.ralveNorFlags()
                userDetails = components.userDetails()
            }
            featureSettings = components.clubFeatures()
            syncBus = SyncBus()
            userDetails = components.userDetails()
            components.coreComponent.clubRepository()
            homeItemsBuilder = HomeItemsBuilder().apply {
                repository = components.coreComponent.clubRepository()
                clubFeatures = components.ralveNorFlags()
                userDetails = components.userDetails()
                context = components.coreComponent.context()
                clubSettings = components.primaryColor()
            }
            clubChsInteractor = ClubChsInteractor().apply {
                clubRepository = components.coreComponent.clubRepository()
                clubItemLoader = ClubItemLoader().apply {
                    mapper = ClubItemMapper().apply {
                        imageLoader = components.imageLoader()
                    }
                    dataSource = components.userDetails()
                }
                primaryColor = components.primaryColor()
            }
            clubFeatures = components.ralveNorFlags()
            userMapper = components.userMapper()
            analyticsInteractor = components.analyticsInteractor()
            components.externalLinkLauncher()
        }

        imageLoader = components.imageLoader()
        externalActionHandler = components.externalLinkLauncher()
        components.coreComponent.clubRepository()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_custom_home_screen, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Empties the subscriptions added in onResume, so the next resume adds its pair to an
        // empty set instead of stacking onto the previous one.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Switch club shows when the stored user has more than one club id or the club picker
        // feature is on, and the account is not the Apple test account; for example, one club id
        // with no picker hides it. The call goes through presenter.view, which onViewCreated has
        // already set to this fragment.
        if ((presenter.userMapper.fromPreferences().clubIds.size > 1 ||
            presenter.clubFeatures.hasClubPicker()) && !presenter.userDetails.isAppleTestAccount) {
            presenter.view.showSwitchClub()
        } else {
            presenter.view.hideSwitchClub()
        }

        presenter.updateOptions()
        with(presenter.subscriptions) {
            add(presenter.syncBus.load(SyncBus.syncFinished, ClubRefreshAction(presenter)))
            add(presenter.bus.load(HomeItemsStore.itemsSubject, ClubItemClickAction(presenter)))
        }
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The system's status bar height is looked up by name in the android package; 0 means it
        // was not found, and the button keeps the margin from its layout.
        val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarResId > 0) {
            val lp = requireView().findViewById<ImageView>(ViewIds.switch_club).layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = resources.getDimensionPixelSize(statusBarResId)
            // Assigning the params back applies the new top margin, pushing the switch-club button
            // below the status bar.
            requireView().findViewById<ImageView>(ViewIds.switch_club).layoutParams = lp
        }

        val layoutManager = GridLayoutManager(activity, spanCount)
        // The lookup gets the fragment rather than an adapter and reads items through
        // getClubAdapter, so it sees the adapter that replaces this one below.
        layoutManager.spanSizeLookup = ClubSpanSizeLookup(this)
        requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager = layoutManager

        adapter = ClubAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.list).adapter = adapter
        requireView().findViewById<ImageView>(ViewIds.switch_club).setOnClickListener(ClubNavigateListener(this))
        // Registered last, because the view callbacks call requireView and look up the list and
        // buttons set up above.
        presenter.view = this
    }

    override fun onOpened() {
        // Does nothing when the fragment has no view; otherwise returns the list to its first
        // item.
        view?.findViewById<RecyclerView>(ViewIds.list)?.scrollToPosition(0)
    }

    override fun onClosed() {
        refreshing = false
    }

    override fun refreshView() {
        refreshing = true
        // refreshView can arrive before onCreate has built the presenter; the flag is still set,
        // but no refresh is requested.
        if (::presenter.isInitialized) {
            presenter.refresh()
        }
    }

    override fun isRefreshing(): Boolean {
        return refreshing
    }

    override fun showBackgroundOverlay(@ColorInt color: Int, alpha: Float) {
        requireView().findViewById<View>(ViewIds.bg_overlay).visibility = VISIBLE
        requireView().findViewById<View>(ViewIds.bg_overlay).setBackgroundColor(color)
        // The alpha fades the whole overlay view, on top of whatever alpha the color itself
        // carries.
        requireView().findViewById<View>(ViewIds.bg_overlay).alpha = alpha
    }

    override fun hideBackgroundOverlay() {
        requireView().findViewById<View>(ViewIds.bg_overlay).visibility = GONE
    }

    override fun showBackgroundImage(thumbUrl: String) {
        requireView().findViewById<ImageView>(ViewIds.screen_bg_image).visibility = VISIBLE
        // Loads the named large thumbnail size and center-crops it so the image fills the view,
        // cutting off edges that do not fit.
        imageLoader.loadThumbnail(thumbUrl, ThumbnailSize.IMAGE_ZOOM_THUMB_1280_1280)
            .centerCrop()
            .into(requireView().findViewById<ImageView>(ViewIds.screen_bg_image))
    }

    override fun showBackgroundImageResource(resource: Int) {
        requireView().findViewById<ImageView>(ViewIds.screen_bg_image).visibility = VISIBLE
        imageLoader.load(resource)
            .centerCrop()
            .into(requireView().findViewById<ImageView>(ViewIds.screen_bg_image))
    }

    override fun hideBackgroundImage() {
        requireView().findViewById<ImageView>(ViewIds.screen_bg_image).visibility = GONE
    }

    override fun setTitleResource(titleResource: Int) {
    }

    override fun setLabel(title: String) {
    }

    override fun setCount(count: Int) {
    }

    override fun setScreenBackgroundColor(backgroundColor: Int) {
        requireView().findViewById<ConstraintLayout>(ViewIds.screen_container).setBackgroundColor(backgroundColor)
    }

    override fun setBottomPadding(hasBottomNavigationBar: Boolean) {
        // Both dimensions are read in pixels and truncated toward zero by toInt.
        val bottomNavigationHeightWithGap = resources.getDimension(R.dimen.bottom_navigation_height_with_gap).toInt()
        val fullBottomNavigationHeight = resources.getDimension(R.dimen.bottom_navigation_with_fab_height).toInt()

        // Only the bottom padding changes: with a bottom navigation bar it is the height-with-gap
        // dimension, otherwise the with-fab height.
        requireView().findViewById<RecyclerView>(ViewIds.list).setPadding(
            0,
            0,
            0,
            if (hasBottomNavigationBar) bottomNavigationHeightWithGap else fullBottomNavigationHeight
        )
    }

    override fun showSwitchClub() {
        requireView().findViewById<ImageView>(ViewIds.switch_club).visibility = VISIBLE
    }

    override fun hideSwitchClub() {
        requireView().findViewById<ImageView>(ViewIds.switch_club).visibility = GONE
    }

    override fun setItems(items: MutableList<AdapterItem>) {
        // The list is kept by reference so setSpanCount can later change its club items' margin
        // flags in place.
        this.items = items
        adapter.updateItems(items)
    }

    override fun openUrl(appLink: String) {
        // Web links pass through App.buildAutologinUrl with the host activity before opening,
        // while openAppLink opens its link unchanged in a custom tab.
        val finalUrl = App.buildAutologinUrl(activity, appLink)
        externalActionHandler.openUrl(finalUrl)
    }

    override fun openAppLink(appLink: String) {
        externalActionHandler.openCustomTab(appLink)
    }

    override fun setSpanCount(spanCount: Int) {
        // spanCount must be at least 1, because GridLayoutManager rejects lower values.
        this.spanCount = spanCount
        (requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager as GridLayoutManager).spanCount = spanCount
        requireView().findViewById<RecyclerView>(ViewIds.list).invalidate()
        items.forEachIndexed { i, item ->
            // view type of club items
            if (item.viewType() == 2147483646) {
                // The index counts every item in the list, club item or not; with 2 columns,
                // indexes 0, 2 and 4 get false and indexes 1, 3 and 5 get true.
                val shouldHaveMargin = i % spanCount != 0
                val item = item as ClubItem
                // Only items whose flag actually changes are rebound, so a span change that keeps
                // every club item's place in its row triggers no updates.
                if (item.isNotFirstInRow != shouldHaveMargin) {
                    item.isNotFirstInRow = shouldHaveMargin
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }
}
