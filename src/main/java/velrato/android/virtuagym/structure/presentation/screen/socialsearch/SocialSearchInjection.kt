// Gives the social search screens and their pages what they use, built from the activity and fragment components.
package velrato.android.virtuagym.structure.presentation.screen.socialsearch

import androidx.fragment.app.FragmentActivity
import app.analytics.events.AnalyticsTracker
import app.api.error.RequestLogger
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.di.component.ActivityComponent
import app.di.component.FragmentComponent
import app.di.providers.scope.AppComponent
import app.explore.events.AppNavigator
import app.social.following.presenter.FollowingSearchPresenter
import app.social.following.ui.FollowingSearchFragment
import app.social.search.data.SocialSearchRequester
import app.social.search.presenter.SocialSearchPresenter as GroupSearchPresenter
import app.social.search.results.SearchResultsRelay
import app.social.search.ui.SocialSearchFragment
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersActivity
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.SocialSearchPresenter
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus

/**
 * Each call returns a new navigator tied to the activity passed in, so one screen's navigation
 * never runs through another screen's activity. The user details come from this component's
 * userProfile().
 */
private fun ActivityComponent.navigator(activity: FragmentActivity): AppNavigator = AppNavigator().also {
    it.activity = activity
    it.userDetails = userProfile()
}

/** A newly opened search screen starts without the query of the previous one. */
private fun newSearchBus(): SocialSearchBus = SocialSearchBus().also { it.queryChanged("") }

/**
 * The presenter gets a new results relay and user list bus on every injection. The screen's pages
 * get the query through SocialSearchBus's shared companion subject, not through this presenter.
 */
fun ActivityComponent.inject(activity: SocialSearchActivity) {
    // The returned bus is discarded on purpose. The call is there for its side effect: it pushes
    // an empty query into the shared BehaviorSubject, so the pages of this screen start unfiltered
    // instead of replaying the previous screen's query.
    newSearchBus()
    activity.presenter = SocialSearchPresenter(SearchResultsRelay(), UserListBus(), analyticsInteractor(),
            navigator(activity))
}

fun ActivityComponent.inject(activity: SearchUsersActivity) {
    // Unlike the social search screen, this screen keeps the bus, because its QueryChangedListener
    // posts through activity.socialSearchBus.
    activity.socialSearchBus = newSearchBus()
    activity.userListBus = UserListBus()
    activity.navigator = navigator(activity)
}

/**
 * Builds a separate executor for each requester, so the two fragment injections never share one.
 * The executor and the requester get the same resourceProvider().
 */
private fun AppComponent.socialSearchRequester(): SocialSearchRequester {
    val apiExecutor = ReadOnlyTestAccountInterceptor()
    apiExecutor.resourceRetriever = resourceProvider()
    apiExecutor.responseRecorder = RequestLogger()
    return SocialSearchRequester(apiExecutor, resourceProvider())
}

fun FragmentComponent.inject(fragment: SocialSearchFragment) {
    fragment.presenter = GroupSearchPresenter(appComponent.socialSearchRequester())
}

/**
 * Both page kinds are set up with the same kind of requester; only the presenter class differs.
 */
fun FragmentComponent.inject(fragment: FollowingSearchFragment) {
    fragment.presenter = FollowingSearchPresenter(appComponent.socialSearchRequester())
}
