// Loads the members who like a stream item (a message or a social update) page by page; a row opens the member's profile.
package velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter

import androidx.fragment.app.FragmentActivity
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.common.api.follow.repository.FollowRequester
import app.common.api.follow.repository.FollowersRepository
import app.explore.events.AppNavigator
import app.paging.model.FollowerItem
import app.paging.model.FollowerItemMapper
import app.paging.presenter.BasePresenter
import app.resources.ResourceProvider
import message.request.RentaTorLikesRequest
import message.usecase.MessageListUseCase
import rx.Single
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus

/**
 * Feeds BasePresenter with pages of likers. loadItems reads the liked entity from the hosting
 * activity's intent on every call, and row taps arrive through the user list bus only while the
 * screen is resumed.
 */
class StreamItemLikersPresenter : BasePresenter<StreamItemLikersPresenter.View>() {

    lateinit var activity: FragmentActivity
    lateinit var resourceRetriever: ResourceProvider
    lateinit var userListBus: UserListBus
    lateinit var navigator: AppNavigator
    lateinit var messageLikersRequester: MessageListUseCase
    lateinit var rentaTorLikersRequester: FollowersRepository
    lateinit var followerItemMapper: FollowerItemMapper
    lateinit var followRequester: FollowRequester

    private val clicks = CompositeSubscription()

    /**
     * The source is chosen by the extra_entity_type extra. A MESSAGE entity goes through the
     * message use case. Any other type, or none, goes to the followers repository as a likes
     * request. Both get the same id, page and page size, and their users are mapped into list
     * rows. A missing extra_entity_id reads as 0.
     */
    override fun loadItems(page: Int, pageSize: Int): Single<List<FollowerItem>> {
        val intent = activity.intent
        val entityId = intent.getIntExtra("extra_entity_id", 0)
        val users = if (intent.getSerializableExtra("extra_entity_type") == StreamItemLikersActivity.EntityType.MESSAGE) {
            messageLikersRequester.loadUserCompacts(entityId, page, pageSize)
        } else {
            rentaTorLikersRequester.fetch(RentaTorLikesRequest(entityId, page, pageSize))
        }
        return users.map { followerItemMapper.toListItems(it) }
    }

    override fun trackScreen() {
        AnalyticsTracker(activity).trackScreen(ScreenName.STREAM_ITEM_LIKERS)
    }

    override fun onResume() {
        super.onResume()
        // This subscription is added on each resume and cleared on pause. Taps therefore open a
        // profile only while the screen is in front, and an earlier resume never leaves a second
        // handler behind.
        clicks.add(userListBus.load(UserListBus.userListItemClickedObservable) { navigator.openUserProfile(it.userId) })
    }

    override fun onPause() {
        super.onPause()
        clicks.clear()
    }

    interface View : BasePresenter.BaseView
}
