/*
 * Lists one group's members on top of UserSearchActivity, which reaches the list logic through
 * getPresenter. onCreate builds a GroupMembersPresenter with analytics, profile, an item mapper
 * and a members requester that carries its own profile, API client, response parser and one
 * UserMapper used as both user and group-member mapper, then attaches this activity as its view.
 * Row taps come through UserListBus only while the screen is resumed and open the member's
 * profile. createIntent passes the group under EXTRA_REMOTE as any Serializable.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.strength.ComponentFactories
import app.groupmember.repository.GroupMembersRequester
import app.main.structure.core.presentation.screen.group.members.presenter.GroupMembersPresenter
import app.paging.model.FollowerItemMapper
import app.paging.presenter.BasePresenter
import app.user.UserMapper
import java.io.Serializable
import rx.subscriptions.CompositeSubscription
import user.parser.ApiResponseParser
import usersearch.view.UserSearchActivity
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus

/**
 * Lists the members of the group that comes with the opening intent under [EXTRA_REMOTE], a page
 * at a time; a row opens that member's profile.
 */
class GroupMembersActivity : UserSearchActivity(), GroupMembersPresenter.GroupMembersView {

    /**
     * Assigned in onCreate after super.onCreate; getPresenter reads this lateinit field, so a call
     * before that assignment throws.
     */
    lateinit var groupMembersPresenter: GroupMembersPresenter
    /**
     * Holds just the bus subscription of the current resume; cleared in onPause so it never
     * stacks.
     */
    private val clicks = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentFactories.createActivityComponent(this)
        groupMembersPresenter = GroupMembersPresenter().apply {
            analyticsInteractor = component.analyticsInteractor()
            userDetails = component.userProfile()
            userListItemMapper = FollowerItemMapper()
            groupMembersRequester = GroupMembersRequester().apply {
                userDetails = component.userProfile()
                apiClient = component.apiClient()
                apiResponseParser = ApiResponseParser()
                userMapper = UserMapper()
                // Inside this apply, userMapper is the requester's mapper set just above, so both
                // mappings share one UserMapper instance.
                groupMemberMapper = userMapper
            }
        }
        // The view is attached only after the requester and mappers are in place.
        groupMembersPresenter.setView(this)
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

    override fun getPresenter(): BasePresenter<*> = groupMembersPresenter

    override fun getTitleRes() = R.string.group_members_title

    override fun getEmptyMessageRes() = R.string.group_members_no_content

    companion object {
        const val EXTRA_REMOTE = "extra_remote"

        /**
         * Lets Java callers call GroupMembersActivity.createIntent without going through
         * Companion.
         */
        @JvmStatic
        fun createIntent(context: Context, group: Serializable): Intent {
            val intent = Intent(context, GroupMembersActivity::class.java)
            intent.putExtra(EXTRA_REMOTE, group)
            return intent
        }
    }
}
