// The coach home's account tab: the coach's profile card (picture, name, PRO badge) above the account navigation cards (membership, own profile, feedback, FAQ).
package app.account.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.menu.NavigationMenuItem
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.view.AccountNavigationCard
import velrato.android.virtuagym.structure.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard

class CoachAccountFragment : Fragment(), NavigationMenuItem.MenuItemListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_coach_account, container, false)

    override fun onResume() {
        // Runs on every resume, so both cards re-check their visibility whenever the fragment
        // comes back to the foreground.
        super.onResume()
        refreshView()
    }

    override fun refreshView() {
        // The fragment has no view before onCreateView or after its view is destroyed, and a menu
        // callback such as onOpened can arrive then, so the refresh does nothing in that case.
        val view = view ?: return
        view.findViewById<CoachUserProfileCard>(R.id.coach_user_profile_card).refreshVisibility()
        view.findViewById<AccountNavigationCard>(R.id.account_navigation_card).refreshVisibility()
    }

    /**
     * The menu item's label, count and close callbacks are ignored; only opening the tab triggers
     * a refresh.
     */
    override fun setLabel(label: String) {}

    override fun setCount(count: Int) {}

    override fun onClosed() {}

    override fun onOpened() {
        refreshView()
    }
}
