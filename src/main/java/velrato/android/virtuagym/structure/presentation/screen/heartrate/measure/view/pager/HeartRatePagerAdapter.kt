/*
 * Serves the measuring screen's page fragments from a list set from outside. Only the shown page
 * is resumed, so work a page starts in onResume runs just for the visible page.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of the measuring screen, in the order of [fragments]. */
class HeartRatePagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var fragments: List<Fragment> = emptyList()

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
