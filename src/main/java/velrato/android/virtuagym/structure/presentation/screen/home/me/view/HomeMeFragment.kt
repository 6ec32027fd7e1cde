// The "Me" tab of the member's home screen: the member's cards, among them the club card
// (AccountClubView: the current club, its opening hours, the club switch), the achievements card and,
// while the club has a community, the community groups card (the joined groups, then all groups).
package velrato.android.virtuagym.structure.presentation.screen.home.me.view

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.groups.entity.GroupCursorMapper
import app.groups.entity.GroupOverviewItemRepository
import app.home.cards.CommunityGroupsDelegate
import app.home.cards.GroupOverviewDelegate
import app.home.groups.CommunityGroupsItem
import app.home.groups.GroupCardItem
import app.menu.NavigationMenuItem
import app.ui.adapter.ItemAdapter
import app.ui.extensions.appComponent
import kotlinx.coroutines.launch
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.club.AccountClubView
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.HomeMeHeaderView
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCard

class HomeMeFragment : Fragment(), NavigationMenuItem.MenuItemListener {

    private var opened = false

    private val groupsAdapter = ItemAdapter(SparseArray<AdapterDelegate>().apply { put(CommunityGroupsItem.VIEW_TYPE, CommunityGroupsDelegate()) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_me, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.community_groups).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = groupsAdapter
        }
    }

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
        refreshCommunityGroups()
    }

    /** The groups card shows the joined groups as stored by the last joined-groups sync, then the tile to all groups. */
    private fun refreshCommunityGroups() {
        val list = view?.findViewById<RecyclerView>(R.id.community_groups) ?: return
        list.visibility = if (appComponent.clubFeatures().hasCommunity()) View.VISIBLE else View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            val joined = GroupOverviewItemRepository().apply { mapper = GroupCursorMapper() }.findJoined()
            val groups = joined.map { GroupCardItem(it.groupId, it.name, it.avatar) } + GroupOverviewDelegate.Item()
            groupsAdapter.setItems(listOf(CommunityGroupsItem(groups)))
        }
    }

    override fun setTitleResource(positionTile: Int) {}

    override fun setLabel(label: String) {}

    override fun setCount(count: Int) {}
}
