// Loads the members who like a member's profile page by page; a row opens the liker's profile.
package velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter

import androidx.fragment.app.FragmentActivity
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.common.api.follow.repository.FollowRequester
import app.common.api.follow.repository.FollowersRepository
import app.common.api.follow.request.UserLikersRequest
import app.explore.events.AppNavigator
import app.paging.model.FollowerItem
import app.paging.model.FollowerItemMapper
import app.paging.presenter.BasePresenter
import app.resources.ResourceProvider
import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus

/**
 * Same paging flow as the stream likers, but with a single source. The liked member's id comes
 * from the intent, and each page is a likers request to the followers repository.
 */
class UserLikersPresenter : BasePresenter<UserLikersPresenter.View>() {

    lateinit var activity: FragmentActivity
    lateinit var resourceRetriever: ResourceProvider
    lateinit var userListBus: UserListBus
    lateinit var navigator: AppNavigator
    lateinit var userLikersRequester: FollowersRepository
    lateinit var followerItemMapper: FollowerItemMapper
    lateinit var followRequester: FollowRequester

    private val clicks = CompositeSubscription()

    override fun loadItems(page: Int, pageSize: Int): Single<List<FollowerItem>> {
        // The member id is read from the extra_remote_group_id extra on every page load; when that
        // extra is absent, the request goes out with 0.
        val userId = activity.intent.getIntExtra("extra_remote_group_id", 0)
        return userLikersRequester.fetch(UserLikersRequest(userId, page, pageSize)).map { followerItemMapper.toListItems(it) }
    }

    override fun trackScreen() {
        AnalyticsTracker(activity).trackScreen(ScreenName.USER_LIKERS)
    }

    override fun onResume() {
        super.onResume()
        // Added here and cleared in onPause, so a row tap opens a profile only while the list is
        // resumed and a new resume never stacks a second handler.
        clicks.add(userListBus.load(UserListBus.userListItemClickedObservable) { navigator.openUserProfile(it.userId) })
    }

    override fun onPause() {
        super.onPause()
        clicks.clear()
    }

    interface View : BasePresenter.BaseView
}
