// The "Me" tab of the member's home screen: the member's cards, among them the club card
// (AccountClubView: the current club, its opening hours, the club switch) and the achievements card.
package velrato.android.virtuagym.structure.presentation.screen.home.me.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.menu.MenuItem2
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.club.AccountClubView
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.HomeMeHeaderView
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCard

class HomeMeFragment : Fragment(), MenuItem2.MenuItemListener {

    private var opened = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_me, container, false)

    override fun onResume() {
        super.onResume()
        refreshView()
    }

    /** The header stops following the notification count and the picture while paused. */
    override fun onPause() {
        super.onPause()
        view?.findViewById<HomeMeHeaderView>(R.id.me_profile_header)?.presenter?.onViewPaused()
    }

    override fun onOpened() {
        opened = true
        AnalyticsTracker(requireContext()).trackScreen(ScreenName.HOME_ME)
    }

    override fun onClosed() {
        opened = false
    }

    /** The cards show the current data again (the club may have been switched). */
    override fun refreshView() {
        view?.findViewById<HomeMeHeaderView>(R.id.me_profile_header)?.let {
            it.presenter.onViewPaused()
            it.refreshVisibility()
        }
        view?.findViewById<AccountClubView>(R.id.club_account_view)?.refreshVisibility()
        view?.findViewById<AchievementCard>(R.id.achievement_card)?.refreshVisibility()
    }

    override fun setTitleResource(positionTile: Int) {}

    override fun setLabel(label: String) {}

    override fun setCount(count: Int) {}
}
