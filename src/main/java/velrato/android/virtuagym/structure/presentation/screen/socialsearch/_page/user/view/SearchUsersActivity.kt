/*
 * Hosts a following-search fragment in a wrapper screen and handles taps on its members. The
 * caller's return-as-result flag drives both sides: it becomes the fragment's following-only
 * argument, and it decides whether a tapped member goes back to the caller or opens as a profile.
 * Click handling is subscribed in onResume and dropped in onPause through one shared
 * CompositeSubscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import app.social.following.ui.FollowingSearchFragment
import app.ui.listeners.BottomMarginInsetsListener
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFab
import velrato.android.common.structure.presentation.widget.search.SearchBar
import app.activity.strength.ComponentFactories
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.base.FragmentWrapperActivity
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchBus
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem
import app.res.ids.ViewIds
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.inject
import javax.inject.Inject

class SearchUsersActivity : FragmentWrapperActivity() {

    @Inject lateinit var socialSearchBus: SocialSearchBus
    @Inject lateinit var userListBus: UserListBus
    @Inject lateinit var navigator: Navigator

    /**
     * Holds the click subscription between onResume and onPause; clear() unsubscribes its contents
     * but, unlike unsubscribe(), leaves the composite reusable for the next resume.
     */
    private val subscriptions = CompositeSubscription()

    override fun getFragment() : Fragment {
        // Holds the return-as-result flag, not a wrapper check; it feeds the following-only
        // argument, while the in-wrapper argument is always true.
        val isInFragmentWrapper = intent.getBooleanExtra("extra_return_user_as_result", false)

        return FollowingSearchFragment().apply {
            arguments = Bundle().apply {
                putBoolean("extra_search_following_only", isInFragmentWrapper)
                putBoolean("extra_is_in_fragment_wrapper", true)
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_search_users
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate and before any listener or onResume can reach the injected
        // buses and navigator.
        ComponentFactories.createActivityComponent(this).inject(this)

        supportActionBar!!.setTitle(R.string.search)

        setNonGestureBarColor(R.color.navigation_transparency_light, findViewById<ConstraintLayout>(ViewIds.screen_container))

        findViewById<SearchBar>(ViewIds.search_bar).setOnQueryTextChangedListener(QueryChangedListener(this))

        val fab = findViewById<BrandAwareFab>(ViewIds.fab)
        fab.setOnClickListener (FabClickListener(this))
        fab.setOnApplyWindowInsetsListener(BottomMarginInsetsListener(fab))
    }

    override fun onPause() {
        super.onPause()
        // Member taps are handled only while in the foreground; onResume subscribes again.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Adds one subscription per resume, removed by the next pause, so taps are never handled
        // twice.
        subscriptions.add(userListBus.load(UserListBus.userListItemClickedObservable,
                FollowingMemberClickListener(this)))
    }

    companion object {

        /**
         * With the flag set, the tapped item goes back as Gson JSON under the social-search-item
         * key with result code 601, and this screen closes; without it, the screen stays open and
         * the profile for userId is opened.
         */
        fun onMemberClicked(activity: SearchUsersActivity, userListItem: UserListItem) {

            // Return to the activity that called this one.
            if (activity.intent.getBooleanExtra("extra_return_user_as_result", false)) {
                val userAsJson = Gson().toJson(userListItem)
                val data = Intent()
                data.putExtra("extra_social_search_item", userAsJson)
                activity.setResult(601, data); activity.finish()
            } else {
                // Go to the member's profile.
                activity.navigator.openUserProfile(userListItem.userId)
            }
        }
    }
}
