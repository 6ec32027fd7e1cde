// The coach finder's presenter: loads the club's coaches and the coaches the user is connected with, and hands them to the grid; a tapped coach opens the coach's detail.
package velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.presenter

import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.data.coach.requester.ClubMemberCoachesRequester
import app.presenter.BasePresenter
import app.resources.ResourceProvider
import k.a.d.d.b.coachprofile.CoachProfile
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.virtuagym.structure.presentation.coach.overview.data.remote.source.CoachOverviewDataSource
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.model.CoachOverviewItem
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.model.CoachOverviewModel

/**
 * Loads the coaches of the user's primary club together with the ids of the coaches the user is
 * connected with, turns both into grid items through the model, and moves the view through its
 * loading, empty, error and data states. loadCoaches zips the two requests, so a result arrives
 * only when both succeed, and a failure of either one shows the no-network state. The connected
 * ids are kept for the coach detail that a tap opens. The subscription set must be cleared when
 * the screen goes away so that late results do not reach the view.
 */
class CoachOverviewPresenter : BasePresenter() {

    lateinit var coachRepository: ClubMemberCoachesRequester
    lateinit var coachOverviewModel: CoachOverviewModel
    lateinit var resourceRetriever: ResourceProvider
    lateinit var dataSource: CoachOverviewDataSource
    lateinit var userDetails: UserProfile
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var view: View

    var coaches: MutableList<CoachOverviewItem> = ArrayList()
    /**
     * Filled inside the zip function on an io thread and read by onCoachClicked on the main
     * thread; it stays empty until both requests have answered, so a tap before that passes no
     * connected ids.
     */
    var myConnectedCoachIds: ArrayList<Long> = ArrayList()
    private val subscriptions = CompositeSubscription()

    /** The coaches of the user's primary club, marked where the user is connected with them. */
    fun loadCoaches() {
        // Clears a no-data or no-network state left by an earlier load before the spinner shows.
        view.hideNoContentFeedback()
        view.showLoadingState()
        val clubId = userDetails.primaryClubId
        subscriptions.add(Single.zip(dataSource.getCoaches(clubId), coachRepository.getConnectedCoachIds(clubId)) { jsonModels, connected ->
            myConnectedCoachIds = ArrayList(connected)
            coachOverviewModel.toItems(jsonModels, connected)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                view.hideLoadingState()
                coaches = items
                // Also empty when the club's only coach is the user, because the model drops the
                // user's own profile.
                if (items.isEmpty()) {
                    view.showNoDataState(userDetails.gender.drawableResId)
                } else {
                    view.showDataState()
                    view.updateItems(items)
                }
            }, {
                view.hideLoadingState()
                // Any error of either request ends here, not only network errors.
                view.showNoNetworkState()
            }))
    }

    fun onCoachClicked(item: CoachOverviewItem, pictureHolder: android.view.View) {
        view.goToCoachDetail(item.coachProfile, pictureHolder, myConnectedCoachIds)
    }

    fun trackOpenCoachOverviewScreen() {
        analyticsInteractor.trackScreen(ScreenName.COACH_OVERVIEW)
    }

    fun clearSubscriptions() {
        // Unlike unsubscribe, clear leaves the set usable, so loadCoaches can run again
        // afterwards.
        subscriptions.clear()
    }

    interface View {
        fun showLoadingState()
        fun hideLoadingState()
        fun showNoDataState(genderDrawable: Int)
        fun showNoNetworkState()
        fun showDataState()
        fun hideNoContentFeedback()
        fun updateItems(coaches: List<CoachOverviewItem>)
        fun goToCoachDetail(item: CoachProfile, pictureHolder: android.view.View, myConnectedCoachIds: ArrayList<Long>)
    }
}
