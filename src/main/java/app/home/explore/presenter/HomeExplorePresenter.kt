// Presenter of the home screen's explore tab: a pull to refresh reloads every card; the tab's
// screen view is tracked while it shows.
package app.home.explore.presenter

import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.explore.events.AppNavigator
import user.profile.UserProfile

class HomeExplorePresenter {

    lateinit var userDetails: UserProfile
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var navigator: AppNavigator

    private lateinit var exploreView: HomeExploreView

    val view: HomeExploreView
        get() = exploreView

    /** The tab's view is ready; a tab already shown is tracked now. */
    fun setView(view: HomeExploreView) {
        exploreView = view
        if (view.isExploreVisible) {
            analyticsInteractor.trackScreen(ScreenName.HOME_EXPLORE)
        }
    }

    /** The member pulled to refresh: the cards load again and the spinner stops. */
    fun onRefresh() {
        exploreView.refreshExploreWidgets()
        exploreView.hideRefreshIndicator()
    }

    interface HomeExploreView {
        fun hideRefreshIndicator()
        fun refreshExploreWidgets()
        val isExploreVisible: Boolean
    }
}
