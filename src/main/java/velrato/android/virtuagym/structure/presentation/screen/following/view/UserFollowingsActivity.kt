/*
 * Lists the members a member follows, on top of UserSearchActivity, which reaches the list logic
 * through getPresenter. onCreate builds a FollowingPresenter with the followers repository, item
 * mapper and analytics and attaches this activity as its view. Row taps come from UserListBus:
 * onResume subscribes to open the tapped user's profile and onPause clears it, so only the screen
 * in front reacts.
 */
package velrato.android.virtuagym.structure.presentation.screen.following.view

import android.os.Bundle
import app.activity.strength.ComponentFactories
import app.common.api.follow.repository.FollowersRepository
import app.following.FollowingPresenter
import app.paging.model.FollowerItemMapper
import app.paging.presenter.BasePresenter
import rx.subscriptions.CompositeSubscription
import usersearch.view.UserSearchActivity
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus

/**
 * Lists the members followed by the member whose id is [EXTRA_REMOTE_GROUP_ID]; a row opens that
 * member's profile.
 */
class UserFollowingsActivity : UserSearchActivity(), FollowingPresenter.FollowingView {

    /**
     * Assigned in onCreate after super.onCreate; getPresenter reads this lateinit field, so a call
     * before that assignment throws.
     */
    lateinit var followingPresenter: FollowingPresenter
    /**
     * Holds just the bus subscription of the current resume; each onPause clears it so
     * resubscribing never doubles the listener.
     */
    private val clicks = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentFactories.createActivityComponent(this)
        followingPresenter = FollowingPresenter().apply {
            repository = FollowersRepository()
            itemMapper = FollowerItemMapper()
            analytics = component.analyticsInteractor()
        }
        followingPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        val navigator = ComponentFactories.createActivityComponent(this).appNavigator()
        // A new component supplies the navigator on each resume; the tapped item's userId picks
        // the profile.
        clicks.add(UserListBus.userListItemClickedObservable.subscribe { navigator.openUserProfile(it.userId) })
    }

    override fun onPause() {
        super.onPause()
        clicks.clear()
    }

    override fun getPresenter(): BasePresenter<*> = followingPresenter

    override fun getTitleRes() = R.string.user_followings_title

    override fun getEmptyMessageRes() = R.string.user_followings_no_content

    companion object {
        const val EXTRA_REMOTE_GROUP_ID = "extra_remote_group_id"
    }
}
