/*
 * Shows the home explore tab as a fragment hosting workouts, activities, challenges, video and
 * mindvibe cards. onCreate builds the presenter from the app component and onViewCreated wires the
 * toolbar, pull-to-refresh, the search bar and the workouts card before handing itself to the
 * presenter as its view. Menu callbacks keep a visibility flag: refreshView sets it and may track
 * the screen, and onClosed clears it. Pull-to-refresh leads to refreshExploreWidgets, which
 * reloads three cards, and hideRefreshIndicator stops the spinner. onPause and onResume pass
 * lifecycle changes on to the cards.
 */
package app.home.explore.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.strength.ComponentFactories
import app.analytics.events.ScreenName
import app.home.explore.presenter.HomeExplorePresenter
import app.di.providers.scope.AppComponent
import app.menu.NavigationMenuItem.MenuItemListener
import app.res.ids.ViewIds
import app.ui.extensions.setOnClickListenerWithClickGuard
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.activity.explore.view.ActivitiesExploreCard
import velrato.android.virtuagym.structure.presentation.widget.card.explore.challenge.view.ChallengeExploreCard
import velrato.android.virtuagym.structure.presentation.widget.card.explore.mindvibe.MindvibeCard
import velrato.android.virtuagym.structure.presentation.widget.card.explore.videoondemand.view.VideoOnDemandCard
import velrato.android.virtuagym.structure.presentation.widget.card.searchbar.SearchBarCard
import velrato.android.virtuagym.structure.presentation.widget.discoverworkouts.view.WorkoutsCard
import kotlinx.coroutines.launch

class HomeExploreFragment : Fragment(), HomeExplorePresenter.HomeExploreView, MenuItemListener {
    /**
     * Starts false, is set true in refreshView and false in onClosed, and is read back through
     * isExploreVisible.
     */
    private var visible = false
    /**
     * Assigned in onCreate. refreshView checks isInitialized first, so a call before onCreate does
     * not throw.
     */
    lateinit var presenter: HomeExplorePresenter

    override fun onClosed() {
        visible = false
    }

    override fun onOpened() {
    }

    override fun setCount(count: Int) {
    }

    override fun setTitleResource(titleResource: Int) {
    }

    override fun setLabel(label: String) {
    }

    /**
     * The toolbar is set up again and the tab is marked visible before the screen-tracking check
     * runs.
     */
    override fun refreshView() {
        setupToolbar()
        visible = true
        if (::presenter.isInitialized) {
            // presenter.view is whatever setView was given in onViewCreated. The screen is tracked
            // only when that view reports explore as visible.
            if (presenter.view.isExploreVisible) {
                presenter.analyticsInteractor.trackScreen(ScreenName.HOME_EXPLORE)
            }
        }
    }

    override fun hideRefreshIndicator() {
        // requireView throws IllegalStateException if no view exists, such as before onCreateView
        // or after onDestroyView.
        val refreshLayout: SwipeRefreshLayout = requireView().findViewById<BrandAwareSwipeRefreshLayout>(ViewIds.swipe_refresh)
        refreshLayout.isRefreshing = false
    }

    override fun refreshExploreWidgets() {
        // Each card reloads in its own coroutine in the fragment's lifecycle scope, and those
        // coroutines are cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            val workoutsPresenter = requireView().findViewById<WorkoutsCard>(ViewIds.workouts).cardPresenter
            // The workouts load itself runs in the card presenter's own scope rather than the
            // fragment's.
            workoutsPresenter.presenterScope.launch { workoutsPresenter.load(true) }
        }
        lifecycleScope.launch {
            val activitiesPresenter = requireView().findViewById<ActivitiesExploreCard>(ViewIds.activities).cardPresenter
            // The activities and challenges presenters each have one field reset (the refresh
            // listener, the last loaded user) right before they reload.
            activitiesPresenter.onRefreshListener = null
            activitiesPresenter.loadActivities()
        }
        lifecycleScope.launch {
            val workoutsPresenter = requireView().findViewById<ChallengeExploreCard>(ViewIds.challenges).presenter
            workoutsPresenter.lastLoadedUser = null
            workoutsPresenter.loadData()
        }
    }

    override val isExploreVisible: Boolean
        get() = visible

    /**
     * Android Fragment methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the factory returns another component type.
        val appComponent = ComponentFactories.createFragmentComponent(this) as AppComponent
        // The presenter is built by hand, and its dependencies are filled in by field assignment
        // before onViewCreated passes it the view.
        val presenter: HomeExplorePresenter = HomeExplorePresenter()
        presenter.userDetails = appComponent.userDetailsProvider.get()
        presenter.analyticsInteractor = appComponent.analyticsInteractor()
        presenter.navigator = appComponent.navigator()
        this.presenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_home_explore, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Only the workouts and challenges cards get pause handling. The challenges card has its
        // presenter's subscriptions cleared directly.
        requireView().findViewById<WorkoutsCard>(ViewIds.workouts).pause()
        requireView().findViewById<ChallengeExploreCard>(ViewIds.challenges).presenter.subscriptions.clear()
        // only fails when the activities card presenter has not been initialized
        requireView().findViewById<ActivitiesExploreCard>(ViewIds.activities).cardPresenter
    }

    override fun onResume() {
        super.onResume()
        // After super.onResume, all five cards are resumed.
        requireView().findViewById<WorkoutsCard>(ViewIds.workouts).resume()
        requireView().findViewById<ActivitiesExploreCard>(ViewIds.activities).resume()
        requireView().findViewById<ChallengeExploreCard>(ViewIds.challenges).resume()
        // The pro cards show their message to a member without pro.
        requireView().findViewById<VideoOnDemandCard>(ViewIds.video_on_demand).resume()
        requireView().findViewById<MindvibeCard>(ViewIds.mindvibe).resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        requireView().findViewById<BrandAwareSwipeRefreshLayout>(ViewIds.swipe_refresh).setOnRefreshListener(ExploreRefreshListener(this))
        // Taps on the search bar go through a click guard with a value of 500.
        requireView().findViewById<SearchBarCard>(ViewIds.search_bar).setOnClickListenerWithClickGuard(SearchBarClickListener(this), 500)
        val workoutsView: WorkoutsCard = requireView().findViewById<WorkoutsCard>(ViewIds.workouts)
        // The explore mode comes from the remote config flag and is set before loadContent runs.
        workoutsView.setInExploreMode(workoutsView.firebeRemoteConfigInteractor.isExploreTabEnabled)
        val workoutsPresenter = workoutsView.cardPresenter
        // Analytics is switched on for the workouts presenter before its first load.
        workoutsPresenter.analyticsEnabled = true
        workoutsView.loadContent()
        // The presenter gets this view only after every card and listener is wired.
        presenter.setView(this)
    }

    private fun setupToolbar() {
        // When the fragment is detached, activity is null and the toolbar setup is skipped. A host
        // that is not an AppCompatActivity makes the cast throw.
        val activity = activity
        if (activity != null) {
            val activityCompat: AppCompatActivity = activity as AppCompatActivity
            // If the view does not exist yet, view?. passes null to setSupportActionBar. The title
            // is then set from explore_tab_title if an action bar exists.
            activityCompat.setSupportActionBar(view?.findViewById<BrandAwareToolbar>(ViewIds.toolbar))
            val supportActionBar = activityCompat.supportActionBar
            supportActionBar?.setTitle(R.string.explore_tab_title)
        }
    }

    companion object
}
