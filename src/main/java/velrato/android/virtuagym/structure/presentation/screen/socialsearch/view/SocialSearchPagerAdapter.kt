// The two pages of the social search screen: members (index 0) and groups (index 1).
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.social.following.ui.FollowingSearchFragment
import app.social.search.ui.SocialSearchFragment
import velrato.android.virtuagym.pro.vondelgym.R

class SocialSearchPagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager,
        private val showOnlyGroupsAllowedToPost: Boolean
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * The count is fixed at two. getItem and getPageTitle treat position 0 as members and every
     * other position as groups, so raising the count would only repeat the groups page.
     */
    override fun getCount(): Int = 2

    /**
     * The fragment's options travel in its arguments bundle, which Android keeps when it recreates
     * the fragment. A constructor parameter would be lost in that case.
     */
    override fun getItem(position: Int): Fragment = if (position == 0) {
        FollowingSearchFragment().apply {
            arguments = Bundle().apply {
                // Both flags are set to false for the members page. FollowingSearchFragment reads
                // them under these exact keys.
                putBoolean("extra_search_following_only", false)
                putBoolean("extra_is_in_fragment_wrapper", false)
            }
        }
    } else {
        SocialSearchFragment().apply {
            arguments = Bundle().apply {
                // This is the only screen setting that reaches a page, and it comes from the
                // adapter's constructor.
                putBoolean("extra_show_only_groups_allowed_to_post", showOnlyGroupsAllowedToPost)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence =
            context.getString(if (position == 0) R.string.social_search_members else R.string.social_search_groups)
}
