/*
 * Shows a grid of groups that the presenter hands over as a map of sections, and asks it for
 * further pages of other groups as the user scrolls. onCreate wires a GroupListPresenter by hand
 * with its requesters, mapper and repository, and sets this activity as its view. It then requests
 * the first page and starts the joined-groups sync. The presenter answers through the view
 * callbacks: showGroups flattens the sections into adapter rows, and the loading, list and
 * no-content views are toggled separately. The page counter is shared by the scroll listener,
 * which raises it, and clearList, which resets it.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.adapter.AdapterItem
import app.di.component.ActivityComponent
import app.group.GroupMapper
import app.group.api.GroupDetailApiRequest
import app.group.api.GroupListApiRequest
import app.group.repository.GroupRequester
import app.groups.data.GroupsRequester
import app.groups.entity.GroupCursorMapper
import app.groups.entity.GroupItem
import app.groups.entity.GroupOverviewItemRepository
import app.groups.list.GroupListPresenter
import app.groups.list.GroupOverviewPresenter
import group.overview.view.GroupOverviewAdapter
import group.overview.view.GroupOverviewSpacingDecoration
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Lists the groups: the member's joined groups (stored by the joined-groups sync, which the screen
 * runs) and, below them, the club's other groups, a page at a time. A tapped group opens its detail.
 */
class GroupOverviewActivity : AppCompatActivity(), GroupListPresenter.GroupListView, GroupOverviewPresenter.View {

    /**
     * Built in onCreate; the scroll listener reads its section map to decide whether another page
     * is due.
     */
    lateinit var presenter: GroupListPresenter
    private val adapter = GroupOverviewAdapter()
    private lateinit var list: RecyclerView
    private lateinit var noContent: NoContentView
    private lateinit var loading: ProgressBar
    /**
     * The last page of other groups requested, starting at 1; clearList sets it back to 1.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_overview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.group_overview_title)
        list = findViewById(R.id.list)
        noContent = findViewById(R.id.no_content)
        loading = findViewById(R.id.loading)

        // The activity component supplies the navigator, sync manager, analytics and user profile
        // that the presenter needs.
        val component = ComponentFactories.createActivityComponent(this) as ActivityComponent
        presenter = GroupListPresenter().also {
            it.view = this
            it.navigator = component.appNavigator()
            it.syncWorkerManager = component.syncWorkerManager()
            it.analyticsInteractor = component.analyticsInteractor()
            it.groupsRequester = GroupsRequester()
            it.groupRequester = GroupRequester().apply {
                groupListApiRequest = GroupListApiRequest()
                groupDetailApiRequest = GroupDetailApiRequest()
                groupMapper = GroupMapper()
                userDetails = component.userProfile()
            }
            it.groupItemMapper = GroupOverviewItemRepository().apply { mapper = GroupCursorMapper() }
        }

        // Rows of view type 2 take one span each, and every other row spans the full width, per
        // the lookup below.
        val layoutManager = GridLayoutManager(this, GroupOverviewAdapter.spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Section titles take the whole row; the groups share it.
            override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == 2) 1 else GroupOverviewAdapter.spanCount
        }
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addItemDecoration(GroupOverviewSpacingDecoration(GroupOverviewAdapter.spanCount))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page of other groups once the last row shows and the page before came full.
                val others = presenter.groupsByType[GroupListPresenter.GroupSection.OTHER_GROUPS].orEmpty().size
                // page * pageSize is what a run of full pages holds. With page 1 and 20 other
                // groups held, page 2 is asked for; with 15 held, nothing more is. Because page is
                // raised before the request, later scroll events wait until 40 are held, so the
                // same page is not asked for twice.
                if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 && others >= page * pageSize) {
                    page++
                    presenter.loadOtherGroups(page)
                }
            }
        })

        // The loading view stays shown until showGroups calls showContent.
        showLoading()
        presenter.loadOtherGroups(page)
        presenter.syncGroups()
    }

    override fun onDestroy() {
        presenter.subscriptions.clear()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun showGroups(groupsByType: Map<GroupListPresenter.GroupSection, List<AdapterItem>>) {
        // Rows follow the map's iteration order, so the presenter's section order becomes the
        // order of rows on screen.
        val items = groupsByType.values.flatten()
        adapter.items = items
        // The joined groups follow their title; the other groups follow every row above them but their own.
        adapter.joinedHeaderCount = groupsByType[GroupListPresenter.GroupSection.SUB_HEADER_JOINED_GROUPS].orEmpty().size
        // The index of the first group not joined, which is how many rows precede it: a title,
        // three joined groups and the other-groups title give 5. With no such group, indexOfFirst
        // returns -1, which is kept at 0.
        adapter.pendingHeaderCount = items.indexOfFirst { it is GroupItem && !it.joined }.coerceAtLeast(0)
        adapter.notifyDataSetChanged()
        showContent()
    }

    /**
     * The presenter reads this to size its page requests, and the scroll listener uses the same
     * size to tell a full page from the last one.
     */
    override fun getPageSize() = PAGE_SIZE

    override fun showError(iconResId: Int, titleResId: Int) {
        noContent.setContent(iconResId, titleResId)
        noContent.visibility = View.VISIBLE
    }

    override fun showNoNetwork() {
        // Only the list is hidden; the no-content view is left as it is.
        list.visibility = View.GONE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun showContent() {
        hideLoading()
        list.visibility = View.VISIBLE
    }

    /**
     * The page goes back to 1 so that paging counts again from the first page once groups are
     * loaded anew.
     */
    override fun clearList() {
        page = 1
        adapter.items = emptyList()
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun showGroups() {
        list.visibility = View.VISIBLE
    }

    override fun hideGroups() {
        // The other groups stay listed below the empty joined section.
    }

    override fun showEmptyState(drawableId: Int, stringId: Int) {
        noContent.setContent(drawableId, stringId)
        noContent.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        noContent.visibility = View.GONE
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
