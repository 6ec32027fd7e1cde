/*
 * Lists a member's followers on top of UserSearchActivity, which reaches the list logic through
 * getPresenter. onCreate builds a FollowersPresenter with its repository, item mapper and
 * analytics and attaches this activity as its view. Row taps arrive on UserListBus: onResume
 * subscribes to open the tapped user's profile and onPause clears that, so only the screen in
 * front reacts.
 */
package velrato.android.virtuagym.structure.presentation.screen.followers.view

import android.os.Bundle
import app.activity.strength.ComponentFactories
import app.common.api.follow.repository.FollowersRepository
import app.followers.FollowersPresenter
import app.paging.model.FollowerItemMapper
import app.paging.presenter.BasePresenter
import rx.subscriptions.CompositeSubscription
import usersearch.view.UserSearchActivity
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus

/**
 * Lists the followers of the member whose id is [EXTRA_REMOTE_GROUP_ID]; a row opens that
 * follower's profile.
 */
class UserFollowersActivity : UserSearchActivity(), FollowersPresenter.FollowersView {

    /**
     * Assigned in onCreate after super.onCreate; getPresenter reads this lateinit field, so a call
     * before that assignment throws.
     */
    lateinit var followersPresenter: FollowersPresenter
    /**
     * Holds only the bus subscription of the current resume; clearing it in each onPause keeps
     * listeners from stacking when onResume subscribes again.
     */
    private val clicks = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentFactories.createActivityComponent(this)
        followersPresenter = FollowersPresenter().apply {
            repository = FollowersRepository()
            itemMapper = FollowerItemMapper()
            analytics = component.analyticsInteractor()
        }
        followersPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        val navigator = ComponentFactories.createActivityComponent(this).appNavigator()
        // The navigator comes from a new component on each resume; the tapped item's userId picks
        // the profile.
        clicks.add(UserListBus.userListItemClickedObservable.subscribe { navigator.openUserProfile(it.userId) })
    }

    override fun onPause() {
        super.onPause()
        clicks.clear()
    }

    override fun getPresenter(): BasePresenter<*> = followersPresenter

    override fun getTitleRes() = R.string.user_followers_title

    override fun getEmptyMessageRes() = R.string.user_followers_no_content

    companion object {
        const val EXTRA_REMOTE_GROUP_ID = "extra_remote_group_id"
    }
}
